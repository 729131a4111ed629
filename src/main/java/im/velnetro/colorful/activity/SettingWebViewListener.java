/*
 * Reacts to settings web view events. An error dismisses progress and shows the error view; a
 * finished load dismisses progress and, while reloading, hides the error view one second later.
 */
package im.velnetro.colorful.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import im.velnetro.colorful.webview.WebViewListener;

/**
 * Desc:	WebView事件监听器
 */
class SettingWebViewListener implements WebViewListener {
    final SettingWebActivity activity;
    SettingWebViewListener(SettingWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.dismissProgress();
        activity.errorView.setVisibility(View.VISIBLE);
        // Clearing the flag means that a later onPageFinished for the failed load does not
        // schedule hiding the error view.
        activity.reloading = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.dismissProgress();
        if (activity.reloading) {
            activity.handler.postDelayed(new SettingWebReloadTask(this), 1000);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public boolean onShouldOverrideUrl(WebView view, String url, boolean isMain) {
        // Returns true for every url, whatever isMain is.
        return true;
    }
}
