/*
 * WebViewListener for the event page. It keeps the activity's currentUrl, pageUrl and pageLoaded
 * in step with navigation and toggles the progress bar and share icon. onPageStarted records the
 * URL and shows the progress bar; onPageFinished and onReceivedError hide it.
 */
package im.velnetro.colorful.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import im.velnetro.colorful.webview.WebViewListener;

/**
 * Web view callbacks of the event page: progress, the page being shown, and the share icon, which
 * only the event's own page shows.
 */
class EventWebViewListener implements WebViewListener {

    final EventDetailActivity activity;

    EventWebViewListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.hideProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideProgress();
        if (url != null) {
            // The first finished page is the event page; pageLoaded tells whether it is shown again.
            if (activity.pageUrl == null) {
                activity.pageUrl = url;
            }
            // pageLoaded turns false whenever a finished page's base URL differs from pageUrl, for
            // example after following a link away from the event.
            activity.pageLoaded = activity.isSameBaseUrl(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.currentUrl = url;
        activity.progressBar.setVisibility(View.VISIBLE);
        // The icon shows when either URL is not yet known or isSameBaseUrl matches. Example:
        // before the first page finishes, pageUrl is null, so the icon stays visible.
        activity.setNavigationRightIconVisible(url == null || activity.pageUrl == null || activity.isSameBaseUrl(url));
    }

    @Override
    public boolean onShouldOverrideUrl(WebView view, String url, boolean result) {
        // Returning false lets every URL load inside the web view.
        return false;
    }
}
