/*
 * Dialog that hosts a bridge-enabled web view with a close button. The constructor turns on
 * JavaScript, DOM storage, zoom, multiple windows, file access and plugins, installs a default
 * bridge handler, and attaches MyWebChromeClient so fullscreen video can swap into
 * customViewContainer through the package-private fields. loadUrl loads the page and schedules a
 * RelayoutTask 500 ms later. release() tears the web view down and clears the fields, after which
 * loadUrl no longer loads anything.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import im.velnetro.colorful.webview.DefaultBridgeHandler;
import im.velnetro.colorful.webview.MyBridegeWebView;
import im.velnetro.company.juncai.R;

public class WebViewDialog extends Dialog implements View.OnClickListener {
    Context context;
    MyBridegeWebView webView;
    private ViewGroup root;

    /**
     * Non-null while a fullscreen custom view is shown; MyWebChromeClient sets and clears it.
     */
    View customView;
    FrameLayout customViewContainer;
    /**
     * Stored by MyWebChromeClient so that onHideCustomView can report the view as hidden.
     */
    WebChromeClient.CustomViewCallback customViewCallback;

    public WebViewDialog(Activity activity) {
        super(activity, R.style.MyDialog);

        context = activity;

        initView(activity);
    }

    private void initView(Activity activity) {
        root = (ViewGroup) View.inflate(activity, R.layout.dialog_webview, null);
        customViewContainer = (FrameLayout)root.findViewById(R.id.customViewContainer);
        webView = (MyBridegeWebView) root.findViewById(R.id.webView);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setAllowFileAccess(true);

        webView.setDefaultHandler(new DefaultBridgeHandler());

        webView.setWebChromeClient(new MyWebChromeClient(this));

        // Clears any child views the web view holds before the dialog uses it.
        webView.removeAllViews();
        webView.invalidate();

        root.findViewById(R.id.ivClose).setOnClickListener(this);

        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Runs at most once, because root and webView are cleared at the end and the guard then fails.
     */
    public void release() {
        if (root != null && webView != null) {
            webView.loadData("", "text/html; charset=UTF-8", null);

            // Detaches the web view from the layout before stopping and destroying it.
            root.removeView(webView);
            root.removeAllViews();
            webView.stopLoading();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
            root = null;
        }
    }

    public void loadUrl(final String url) {
        if(webView != null) {
            webView.loadUrl(url);
        }

        // Posts the relayout even when webView is null, which is why RelayoutTask checks for null.
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new RelayoutTask(this), 500);
    }


    @Override
    public void onClick(View v) {
        // Only the close button routes here. Dismissing does not call release(), so the caller
        // must free the web view separately.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

}
