/*
 * Turns the system-dialog broadcast into calls on the helper's listener, according to its "reason"
 * extra.
 */
package im.velnetro.colorful.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives ACTION_CLOSE_SYSTEM_DIALOGS: the home key closes the dialogs, the recent-apps key
 * resets them.
 */
class CloseDialogReceiver extends BroadcastReceiver {
    final CloseDialogReceiverHelper helper;

    CloseDialogReceiver(CloseDialogReceiverHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra or any other reason matches neither branch and does nothing.
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason)) {
            helper.listener.onDialogClosed();
        } else if ("recentapps".equals(reason)) {
            helper.listener.onDialogReset();
        }
    }
}
