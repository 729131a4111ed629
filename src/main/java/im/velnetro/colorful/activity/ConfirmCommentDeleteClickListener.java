/*
 * Confirm button of the comment delete dialog: it closes the dialog and deletes the captured
 * comment.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ConfirmCommentDeleteClickListener implements View.OnClickListener {
	/**
	 * Both the comment and the activity are read through this listener when the button is pressed.
	 */
	final DeleteClickListener owner;
    final TextButtonsDialog dialog;

    ConfirmCommentDeleteClickListener(DeleteClickListener owner, TextButtonsDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
	public void onClick(View v) {
		dialog.dismiss();
		// Deletion needs both the comment id and its ctime, taken from the comment captured at the
		// long press.
		owner.owner.activity.deleteComment(owner.comment.getId(), owner.comment.getCtime());
	}
}
