/*
 * Click handler for the dialog's cancel button on the article comment screen. It only dismisses
 * the given TextButtonsDialog and leaves the list and stored data unchanged.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ReplyArticleCommentDialogCancelListener implements View.OnClickListener {
	private final ReplyArticleCommentActivity activity;
	private final TextButtonsDialog dialog;

	ReplyArticleCommentDialogCancelListener(ReplyArticleCommentActivity activity, TextButtonsDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
