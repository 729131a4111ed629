/*
 * Receives the repeat-login local broadcast for one BaseActivity and shows a web view dialog
 * loading the intent's "url" extra. Every live BaseActivity registers one, and the dialog appears
 * only while a current role is set.
 */
package im.velnetro.colorful.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;

class RepeatLoginReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    RepeatLoginReceiver(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // only the activity currently on top shows the dialog
        if (CommonUtils.getTopActivityName((Context) this.activity).equals(this.activity.getClass().getName()) && ColorfulApplication.getCurrentRole() != null) {
            this.activity.showWebViewDialog(intent.getStringExtra("url"));
        }
    }
}
