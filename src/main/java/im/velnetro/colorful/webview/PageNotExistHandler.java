/*
 * Bridge handler that ignores the data and never answers the callback; it holds the hosting
 * Activity so it can close it.
 */
package im.velnetro.colorful.webview;

import android.app.Activity;

import im.velnetro.colorful.util.CommonUtils;

/**
 * pageNotExist: the page reports that what it shows is gone (deleted activity, wrong id); the
 * screen says so and closes.
 */
class PageNotExistHandler implements BridgeHandler {
    final MyBridegeWebView webView;
    final Activity activity;

    PageNotExistHandler(MyBridegeWebView bridegeWebView, Activity activity) {
        this.webView = bridegeWebView;
        this.activity = activity;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        CommonUtils.showToast(activity, "页面不存在");
        // The toast comes first and uses the Activity as its context; a toast stays on screen
        // after the screen finishes.
        activity.finish();
    }
}
