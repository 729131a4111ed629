/*
 * WebView callbacks for the topic page. The progress bar is shown when a page starts and reset
 * when it finishes or fails. URL loading is never overridden, so every link stays in the WebView.
 */
package im.velnetro.colorful.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import im.velnetro.colorful.webview.WebViewListener;

class TopicWebViewClient implements WebViewListener {

	final TopicDetailActivity activity;

	TopicWebViewClient(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onShouldOverrideUrl(WebView view, String url,
			boolean hasGesture) {
		return false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		activity.resetProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.resetProgress();
		// Network images are unblocked and set to load automatically only when the hardware string
		// does not contain "mt" and the model is not this one device. On those devices the image
		// settings stay as configured elsewhere.
		if (Build.HARDWARE.indexOf("mt") < 0 && !Build.MODEL.equals("HUAWEI C8815")) {
			activity.mWebView.getSettings().setBlockNetworkImage(false);
			activity.mWebView.getSettings().setLoadsImagesAutomatically(true);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.mProgressBar.setVisibility(View.VISIBLE);
	}

}
