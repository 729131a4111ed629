/*
 * Cancel handler for a settings buttons dialog; a click only closes that dialog and changes no
 * setting.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class SettingsDialogCancelClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    final TextButtonsDialog dialog;
    SettingsDialogCancelClickListener(SettingsActivity activity, TextButtonsDialog mRebuildDialog) {
        this.activity = activity;
        dialog = mRebuildDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
