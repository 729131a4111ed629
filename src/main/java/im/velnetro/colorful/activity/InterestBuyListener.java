/*
 * Handles the buy button of a dialog on the interest info screen. It closes the dialog, then opens
 * the role purchase screen with goods type 1.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class InterestBuyListener implements View.OnClickListener {
    final ScanInterestInfoActivity activity;
    final TextButtonsDialog dialog;

    InterestBuyListener(ScanInterestInfoActivity activity, TextButtonsDialog textButtonsDialog) {
        this.activity = activity;
        this.dialog = textButtonsDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the new screen starts, so it is gone when the user comes
        // back.
        this.dialog.dismiss();
        Intent intent = new Intent(this.activity, BuyRolesActivity.class);
        intent.putExtra("goods_type", 1);
        this.activity.startActivity(intent);
    }
}
