/*
 * Cancel-button listener for a TextButtonsDialog in ClubMembersActivity. A click only dismisses
 * the dialog and leaves the member list and any pending action untouched.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class DialogCancelClickListener implements View.OnClickListener{
    final ClubMembersActivity activity;
    final TextButtonsDialog dialog;

    DialogCancelClickListener(ClubMembersActivity activity, TextButtonsDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
