/*
 * Shows the hall-of-fame page in a WebView with JavaScript on, addressed by the current role's
 * world id and role id as query parameters. A progress bar shows until the first page finishes
 * loading. Back walks the page history before leaving, and the WebView is destroyed with the
 * screen.
 */
package im.velnetro.colorful.activity.runing;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.company.juncai.R;

/**
 * Hall of fame (名人堂) of the current world: a web page served for the world and role.
 */
public class HOFActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        setNavigationTitle("名人堂");
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // A current role must exist when this screen opens; its world id and id become iid and
        // rid.
        webView.loadUrl("http://www.app-host.example/site/app/hof/index.html?iid="
                + ColorfulApplication.getCurrentRole().getInterestId()
                + "&rid=" + ColorfulApplication.getCurrentRole().getId());
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages opened inside the view before it closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super so the WebView's resources are released along with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
