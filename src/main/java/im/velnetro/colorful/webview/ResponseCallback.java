/*
 * Single-argument callback for a reply string, coming either from the page or from a native
 * handler.
 */
package im.velnetro.colorful.webview;

public interface ResponseCallback {
	void onResult(String data);
}
