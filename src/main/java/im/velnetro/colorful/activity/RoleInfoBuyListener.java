/*
 * Handles the buy button of a dialog on the role info screen. It closes the dialog, then opens the
 * role purchase screen with goods type 1, the same extra the other buy listeners send.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class RoleInfoBuyListener implements View.OnClickListener {
    final ScanRoleInfoActivity activity;
    final TextButtonsDialog dialog;

    RoleInfoBuyListener(ScanRoleInfoActivity activity, TextButtonsDialog textButtonsDialog) {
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
