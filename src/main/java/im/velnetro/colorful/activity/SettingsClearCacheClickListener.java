/*
 * Confirms cache clearing. It closes the dialog first and then starts a background task for the
 * deletion, so the click returns without waiting for it.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * Desc:	清除缓存点击事件监听
 */
class SettingsClearCacheClickListener implements View.OnClickListener {

    final SettingsActivity activity;
    final TextButtonsDialog dialog;
    SettingsClearCacheClickListener(SettingsActivity activity,TextButtonsDialog mRebuildDialog) {
        this.activity = activity;
        dialog = mRebuildDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        CommonUtils.executeTask(new SettingsClearCacheTask(this), new  Object[0]);
    }
}
