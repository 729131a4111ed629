/*
 * Tears down the topic page: it removes every view from the window's decor view, then destroys the
 * WebView and sets the field to null so later checks see it is gone.
 */
package im.velnetro.colorful.activity;

import android.view.ViewGroup;

class WebViewDestroyTask implements Runnable {

	final TopicDetailActivity activity;

	WebViewDestroyTask(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ViewGroup rootLayout = ((ViewGroup) activity.getWindow().getDecorView());
		if (rootLayout != null) {
			rootLayout.removeAllViews();
		}
		if (activity.mWebView != null) {
			activity.mWebView.destroy();
			activity.mWebView = null;
		}
	}

}
