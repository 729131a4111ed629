/*
 * Menu action that closes the dialog and copies the target view's tag text to the clipboard. The
 * text is first converted with CommentTextBuilder.toPlainText, and the has_copy string is passed
 * along to copyText.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommentTextBuilder;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.DialogController;
import im.velnetro.company.juncai.R;

class CopyTextListener implements View.OnClickListener {

	final TopicFloorDetailActivity activity;
	final DialogController dialog;
	final View view;

	CopyTextListener(TopicFloorDetailActivity activity, DialogController dialog, View view) {
		this.activity = activity;
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();

		// A null or non-String tag yields an empty string, because instanceof is already false for
		// null.
		String text = view.getTag() != null && view.getTag() instanceof String ? (String) view
				.getTag() : "";
		text = CommentTextBuilder.toPlainText(text);
		CommonUtils.copyText(text, ColorfulApplication.getAppContext().getString(R.string.has_copy));
	}

}
