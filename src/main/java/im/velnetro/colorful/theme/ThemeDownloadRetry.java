package im.velnetro.colorful.theme;

import android.os.Handler;

import im.velnetro.colorful.activity.BaseActivity;

import java.util.List;

final class ThemeDownloadRetry implements Runnable {
    final BaseActivity activity;
    final Handler handler;
    final List roles;
    final int roleIndex;

    ThemeDownloadRetry(BaseActivity activity1, Handler handler1, List list,
                       int i) {
        activity = activity1;
        handler = handler1;
        roles = list;
        roleIndex = i;
    }

    public void run() {
        activity.uploadDownloadWithAutoCancel(ThemeManager.downloadRoleTheme(handler, activity, roles, roleIndex + 1));
    }
}
