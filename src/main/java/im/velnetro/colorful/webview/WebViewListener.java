/*
 * Receives page events forwarded by BridgeWebViewClient. For onShouldOverrideUrl, true means the
 * URL is handled; for internal /aid/ links the result is ignored.
 */
package im.velnetro.colorful.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewListener {

	void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

	void onPageFinished(WebView view, String url);

	void onPageStarted(WebView view, String url, Bitmap favicon);

	boolean onShouldOverrideUrl(WebView view, String url, boolean result);
}
