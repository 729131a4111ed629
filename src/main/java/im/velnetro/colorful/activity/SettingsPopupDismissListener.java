package im.velnetro.colorful.activity;

import android.content.DialogInterface;

/**
 * 选择弹出框消失时的监听器
 */
class SettingsPopupDismissListener implements DialogInterface.OnDismissListener {
    final SettingsActivity activity;
    SettingsPopupDismissListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
    }
}
