/*
 * Handles the cancel button of a dialog on the interest info screen. It only closes the dialog and
 * leaves the screen open.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class InterestCancelListener implements View.OnClickListener {
    final ScanInterestInfoActivity activity;
    final TextButtonsDialog dialog;

    InterestCancelListener(ScanInterestInfoActivity activity, TextButtonsDialog textButtonsDialog) {
        this.activity = activity;
        this.dialog = textButtonsDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
