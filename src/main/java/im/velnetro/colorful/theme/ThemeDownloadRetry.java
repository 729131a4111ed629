/*
 * Runnable, posted after a theme step, that restarts the chain at roleIndex + 1 and hands the
 * resulting download handle to the activity's uploadDownloadWithAutoCancel. It never repeats the
 * same role.
 */
package im.velnetro.colorful.theme;

import android.os.Handler;

import im.velnetro.colorful.activity.BaseActivity;

import java.util.List;

final class ThemeDownloadRetry implements Runnable {
    final BaseActivity activity;
    final Handler handler;
    final List roles;
    final int roleIndex;

    ThemeDownloadRetry(BaseActivity activity, Handler handler, List list,
                       int i) {
        this.activity = activity;
        this.handler = handler;
        roles = list;
        roleIndex = i;
    }

    public void run() {
        activity.uploadDownloadWithAutoCancel(ThemeManager.downloadRoleTheme(handler, activity, roles, roleIndex + 1));
    }
}
