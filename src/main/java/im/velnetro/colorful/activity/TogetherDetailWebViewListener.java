/*
 * Tracks web view events on the detail page. Both errors and finished loads hide progress, and a
 * finished load records whether its url is the activity's current page. A started load shows the
 * progress bar and saves the url as pageTitle.
 */
package im.velnetro.colorful.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.webview.WebViewListener;

/**
 * Desc: Webview监听回调
 */
class TogetherDetailWebViewListener implements WebViewListener {
    final TogatherDetailActivity activity;
    TogetherDetailWebViewListener(TogatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.hideProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtil.debug("TogetherDetailActivity", url);
        activity.hideProgress();

        if (url != null) {
            if (activity.isCurrentPage(url)) {
                activity.pageLoaded = true;
            } else {
                activity.pageLoaded = false;
            }
            // currentUrl is set only by the first finished load that has a url, and is kept after
            // that.
            if (activity.currentUrl == null) activity.currentUrl = url;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.pageTitle = url;
        activity.progressBar.setVisibility(View.VISIBLE);
        // The query string is cut off before the comparison, so the fixed index page with any
        // parameters still shows the icon, as does a null url.
        if (url == null || "http://www.app.example/site/app/act/index.html".equals(url.split("\\?")[0])) {
            activity.setNavigationRightIconVisible(true);
        } else {
            activity.setNavigationRightIconVisible(false);
        }
    }

    @Override
    public boolean onShouldOverrideUrl(WebView view, String url, boolean isMain) {
        return false;
    }
}
