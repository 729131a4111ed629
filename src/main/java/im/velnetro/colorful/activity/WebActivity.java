/*
 * onCreate wires MyBridegeWebView to a title-tracking chrome client, a page client, the image
 * preview, map and missing-page bridges, and the appAction JS handler. It then adds the hidden
 * close button and loads the url extra. Back, from either the key or the toolbar's left icon,
 * steps through the page history and finishes only when there is none; the close button finishes
 * at once. access$2200 answers a bridge callback with a success JSON while the screen is still
 * alive.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.velnetro.colorful.webview.MyBridegeWebView;
import im.velnetro.colorful.webview.ResponseCallback;
import im.velnetro.company.juncai.R;

/**
 * In-app web page (extra "url") with the JS bridge. The page's title becomes the screen's title;
 * once the page has history a "关闭" button next to back closes the screen at once.
 */
public class WebActivity extends BaseActivity {
    MyBridegeWebView webView;
    private TextView closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (MyBridegeWebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new WebTitleChromeClient(this));
        webView.setListener(new WebActivityWebClient(this));
        webView.registerPreviewImages(this);
        webView.registerOpenMap(this);
        webView.registerPageNotExist(this);
        webView.registerHandler("appAction", new WebJsHandler(this));
        // The button is added before loadUrl, so setWebViewCloseBtnVisible already has a view to
        // change however early the page reports back.
        addCloseButton();
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    private void addCloseButton() {
        closeView = new TextView(this);
        // The id lets onClick tell this button apart from the base activity's views.
        closeView.setId(R.id.close);
        closeView.setText("关闭");
        closeView.setTextColor(getResources().getColor(R.color.white));
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        closeView.setGravity(Gravity.CENTER);
        closeView.setOnClickListener(this);
        closeView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The button is placed right of the back icon inside the navigation bar, filling the bar's
        // height.
        params.addRule(RelativeLayout.RIGHT_OF, R.id.navigationLeftIcon);
        ((RelativeLayout) findViewById(R.id.navigationBar)).addView(closeView, params);
    }

    /**
     * closeView is created in onCreate, so this must not be called before onCreate runs.
     */
    final void setWebViewCloseBtnVisible(boolean visible) {
        closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Tells the page that the QQ sign-in or share it asked for went through. */
    static void access$2200(WebActivity activity, ResponseCallback callback) {
        // Nothing is sent when the page gave no callback or the screen is already finishing.
        if (callback != null && !activity.isFinishing()) {
            callback.onResult("{\"success\":1}");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            finish();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onNavigationLeftClick() {
        // The toolbar's back icon follows the same history rule as the back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the field is nulled; the null check makes a repeated call
        // skip it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
