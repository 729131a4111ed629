/*
 * Handles the cancel button of a dialog on the role management screen. It only closes the dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class RoleManageCancelListener implements View.OnClickListener {
    final RoleManageActivity activity;
    final TextButtonsDialog dialog;

    RoleManageCancelListener(RoleManageActivity activity, TextButtonsDialog textButtonsDialog) {
        this.activity = activity;
        this.dialog = textButtonsDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
