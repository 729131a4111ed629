/*
 * Relays WebView page events to ActivityDetailActivity by writing its fields and calling its
 * methods directly. When a page starts, it shows the loading view, records the current URL and
 * toggles the right navigation icon. When a page finishes or fails, it hides loading. On finish it
 * also enables sharing only for URLs the activity treats as internal, and captures the first
 * finished URL as the initial URL.
 */
package im.velnetro.colorful.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.webview.WebViewListener;

class ActivityWebViewClient implements WebViewListener {
    final ActivityDetailActivity activity;

    ActivityWebViewClient(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.hideLoading();
    }

    @Override
    public boolean onShouldOverrideUrl(WebView view, String url, boolean result) {
        // Returning false lets the WebView load every URL itself instead of intercepting it.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtil.debug("ActivityDetailActivity", url);
        activity.hideLoading();
        if (url != null) {
            if (activity.isInternalUrl(url)) {
                activity.shareEnabled = true;
            } else {
                activity.shareEnabled = false;
            }

            // Only the first finished page is recorded, so later navigations never overwrite
            // initialUrl.
            if (activity.initialUrl == null) {
                activity.initialUrl = url;
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.currentUrl = url;
        // 对于选课页面区别显示右上角的按钮
        if (url != null && !"http://www.app.example/site/app/college/index.html".equals(url.split("\\?")[0])) {
            activity.setNavigationRightIconVisible(false);
        } else {
            activity.setNavigationRightIconVisible(true);
        }
    }
}
