/*
 * Confirms data clearing. It closes the dialog and then starts a background task that deletes the
 * stored data, so the click does not wait on database work.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * Desc: 清除数据点击事件监听器
 */
class SettingsClearDataClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    final TextButtonsDialog dialog;

    SettingsClearDataClickListener(SettingsActivity activity, TextButtonsDialog mRebuildDialog) {
        this.activity = activity;
        dialog = mRebuildDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        CommonUtils.executeTask(new SettingsClearDataTask(this), new  Object[0]);
    }
}
