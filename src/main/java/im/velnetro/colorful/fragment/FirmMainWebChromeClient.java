/*
 * Chrome client for FirmMainFragment's web page. It confirms JavaScript alerts before the default
 * handling and raises the app cache quota when the cache fills.
 */
package im.velnetro.colorful.fragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class FirmMainWebChromeClient extends WebChromeClient {
    final FirmMainFragment fragment;

    FirmMainWebChromeClient(FirmMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The alert result is confirmed before the default handling runs.
        result.confirm();
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the required size: a requirement of 1000 bytes yields a quota of 2000.
        quotaUpdater.updateQuota(requiredStorage * 2);
    }
}
