/*
 * onCreate reads the url and title extras and wires the error view and the web view listener. It
 * then shows progress and starts the first load. Both listeners get this activity and work on its
 * webView, errorView, url, reloading and handler fields.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import im.velnetro.colorful.receiver.NetworkDetectorReceiver;
import im.velnetro.colorful.webview.BridgeWebView;
import im.velnetro.company.juncai.R;

/**
 * A settings web page (extras "url" and "title"). When loading fails an error view is shown, and
 * tapping it loads the page again.
 */
public class SettingWebActivity extends BaseActivity2 {
    BridgeWebView webView;
    View errorView;
    String url;
    /** Set by a retry, so that its finished page hides the error view. */
    boolean reloading;
    /**
     * Shared by the listeners for delayed work; onDestroy clears it so none of that work runs on a
     * destroyed screen.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_web);
        setNavigationTitle(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        webView = (BridgeWebView) findViewById(R.id.webView);
        errorView = findViewById(R.id.errorView);
        errorView.setOnClickListener(new SettingWebClickListener(this));
        webView.setListener(new SettingWebViewListener(this));
        // Progress is shown before loadUrl so it covers the first load.
        showProgress();
        webView.loadUrl(url);
    }

    /**
     * Lets the listeners check the network state through the activity.
     */
    final boolean isNetworkAvailable() {
        return NetworkDetectorReceiver.isNetworkAvailable();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
