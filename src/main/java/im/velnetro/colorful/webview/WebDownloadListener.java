/*
 * Download callback that fetches nothing itself and passes the URL to whichever app handles
 * ACTION_VIEW for it.
 */
package im.velnetro.colorful.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link of the page to the browser.
 */
class WebDownloadListener implements DownloadListener {
    final BridgeWebView webView;

    WebDownloadListener(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the intent start from a context that is not an Activity; when no app can
        // open the link, the exception is only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            webView.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
