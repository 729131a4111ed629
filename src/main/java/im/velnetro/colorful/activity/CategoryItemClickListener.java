/*
 * Opens the category chooser when a category row is tapped. The activity's pendingTypes is emptied
 * first, so the new dialog starts with nothing pending.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.widget.dialog.ChooseListDialog;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final CreateTopicActivity activity;

	CategoryItemClickListener(CreateTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		//类型
		activity.pendingTypes.clear();
		// The dialog lists typeOptions, with titles asking for a category and allowing at most
		// one.
		activity.typeDialog = new ChooseListDialog().show(activity).setTitles("选择所属分类", "最多选择一项").setItems(activity.typeOptions);
		activity.typeDialog.setOnItemClickListener(activity);
		activity.typeDialog.setOnDismissListener(activity);
		activity.typeDialog.setConfirmListener(activity);
		// OK starts disabled, and the item, dismiss and confirm callbacks all go to the activity.
		activity.typeDialog.setOkEnabled(false);
		activity.typeDialog.showDialog();
	}
}
