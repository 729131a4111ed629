/*
 * Click handler on the topic comment screen that only dismisses the given TextButtonsDialog. It
 * changes no list or stored data.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ReplyTopicCommentDismissListener implements View.OnClickListener {
	private final ReplyTopicCommentActivity activity;
	private final TextButtonsDialog dialog;

	ReplyTopicCommentDismissListener(ReplyTopicCommentActivity activity, TextButtonsDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
