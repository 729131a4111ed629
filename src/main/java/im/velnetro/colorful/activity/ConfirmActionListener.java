/*
 * Confirm button handler for deleting a content item: it closes the dialog first, then asks the
 * host list activity to delete the item by id and type using the host's current adapter.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ConfirmActionListener implements View.OnClickListener {

	final TopicContentListActivity host;
	final TextButtonsDialog dialog;
	final long itemId;
	final int type;

	ConfirmActionListener(TopicContentListActivity host, TextButtonsDialog dialog, long itemId, int type) {
		this.host = host;
		this.dialog = dialog;
		this.itemId = itemId;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.host.deleteContent(this.itemId, this.type, this.host.getAdapter());
	}

}
