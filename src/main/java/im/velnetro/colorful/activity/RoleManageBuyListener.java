/*
 * Handles the buy button of a dialog on the role management screen. It closes the dialog and opens
 * the role purchase screen with goods type 1.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class RoleManageBuyListener implements View.OnClickListener {
    final RoleManageActivity activity;
    final TextButtonsDialog dialog;

    RoleManageBuyListener(RoleManageActivity activity, TextButtonsDialog textButtonsDialog) {
        this.activity = activity;
        this.dialog = textButtonsDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.activity, BuyRolesActivity.class);
        intent.putExtra("goods_type", 1);
        this.activity.startActivity(intent);
    }
}
