/*
 * Runnable posted one second after a reload finishes; it hides the activity's error view, which it
 * reaches through the web view listener.
 */
package im.velnetro.colorful.activity;

import android.view.View;

/**
 * Desc: 重新加载完成后隐藏错误视图
 */
class SettingWebReloadTask implements Runnable {
    final SettingWebViewListener viewListener;
    SettingWebReloadTask(SettingWebViewListener viewListener){
        this.viewListener = viewListener;
    }
    public void run() {
        viewListener.activity.errorView.setVisibility(View.GONE);
    }
}
