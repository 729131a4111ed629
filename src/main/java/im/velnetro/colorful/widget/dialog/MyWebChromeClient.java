/*
 * Chrome client for WebViewDialog that handles fullscreen custom views such as video.
 * onShowCustomView swaps the web view out for the dialog's customViewContainer, stores the view
 * and callback on the owner, and onHideCustomView reverses that. The owner's customView field
 * records whether a custom view is currently showing.
 */
package im.velnetro.colorful.widget.dialog;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import im.velnetro.company.juncai.R;

class MyWebChromeClient extends WebChromeClient {
    final WebViewDialog owner;
    private View mVideoProgressView;

    MyWebChromeClient(WebViewDialog this$0) {
        super();
        owner = this$0;
    }

    /**
     * Inflated on the first request and then reused for every later request.
     */
    public View getVideoLoadingProgressView() {

        if(mVideoProgressView == null)
        {
            mVideoProgressView = View.inflate(owner.context, R.layout.video_progress, null);
        }

        return mVideoProgressView;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // Nothing is shown, so there is nothing to restore.
        if(owner.customView == null)
            return;

        owner.webView.setVisibility(View.VISIBLE);
        owner.customViewContainer.setVisibility(View.GONE);

        // Hide the custom view.
        owner.customView.setVisibility(View.GONE);

        // Remove the custom view from its container.
        owner.customViewContainer.removeView(owner.customView);
        // Tells the web view the custom view is gone, using the callback stored when it was shown.
        owner.customViewCallback.onCustomViewHidden();

        owner.customView = null;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored; this takes the same path as the two-argument form.
        onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time: a second request is refused at once through its own
        // callback.
        if(owner.customView != null)
        {
            callback.onCustomViewHidden();
            return;
        }

        owner.customView = view;
        owner.webView.setVisibility(View.GONE);
        owner.customViewContainer.setVisibility(View.VISIBLE);
        owner.customViewContainer.addView(view);
        owner.customViewCallback = callback;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
    }

    /**
     * Both longer overloads pass only the callback through to the one-argument version.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        openFileChooser(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        openFileChooser(valueCallback);
    }
}
