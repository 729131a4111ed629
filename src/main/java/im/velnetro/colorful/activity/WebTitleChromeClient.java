/*
 * Keeps the screen's navigation title in step with the page: after the default handling, each
 * title the WebView reports is passed to WebActivity.setNavigationTitle.
 */
package im.velnetro.colorful.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the web page's title as the screen's title. */
class WebTitleChromeClient extends WebChromeClient {
    final WebActivity activity;

    WebTitleChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setNavigationTitle(title);
    }
}
