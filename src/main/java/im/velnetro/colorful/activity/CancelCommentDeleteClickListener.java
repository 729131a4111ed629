/*
 * Holds the DeleteClickListener that built the dialog, and the dialog itself. owner is never read
 * in onClick, so cancelling leaves the delete flow's state untouched.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * Cancel button of the delete confirmation; it only closes the dialog and deletes nothing.
 */
class CancelCommentDeleteClickListener implements View.OnClickListener {
    final DeleteClickListener owner;
    final TextButtonsDialog dialog;

    CancelCommentDeleteClickListener(DeleteClickListener owner, TextButtonsDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
