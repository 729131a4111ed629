/*
 * Cancel button of the delete dialog, which dismisses the dialog and leaves friendList and the
 * stored applications untouched.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class CancelDeleteClickListener implements View.OnClickListener{
    final ApplyFriendLongClickListener parent;
    final TextButtonsDialog dialog;
    CancelDeleteClickListener(ApplyFriendLongClickListener parent,TextButtonsDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.dismiss();
    }
}
