/*
 * Dismiss listener for a settings choice dialog. Its callback does nothing, so closing the dialog
 * triggers no further action.
 */
package im.velnetro.colorful.activity;

import android.content.DialogInterface;

/**
 *  选择弹出框消失时的监听器
 */
class SettingsDismissListener implements DialogInterface.OnDismissListener {
    final SettingsActivity activity;
    SettingsDismissListener(SettingsActivity activity) {
        this.activity = activity;
    }
    public void onDismiss(DialogInterface dialog) {
    }
}
