/*
 * Click handler that closes only the dialog it was built with and changes no setting.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * Desc:	选项取消点击事件监听器
 */
class SettingsCancelClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    final TextButtonsDialog dialog;
    SettingsCancelClickListener(SettingsActivity activity, TextButtonsDialog mRebuildDialog) {
        this.activity = activity;
        dialog = mRebuildDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
