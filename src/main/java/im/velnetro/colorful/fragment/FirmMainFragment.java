/*
 * Replaces the parent's article list with a single WebView, showing a page built from the current
 * role and the article's module. The WebView is created once per fragment, kept across view
 * recreation and destroyed with the fragment. The list's location, comment and item callbacks do
 * nothing here.
 */
package im.velnetro.colorful.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.net.ServerConfig;

/**
 * Module type 8: the company's page of the world and module, shown in a web view.
 */
public class FirmMainFragment extends ArticleListFragment {
    private WebView webView;

    /** The page of this world's module for the current role. */
    String getPageUrl() {
        // The query carries the current world id, the module id and the role id, so article must
        // be set before the first onCreateView.
        return "http://www.company.example/app/page?pid=firm&iid=" + ColorfulApplication.getCurrentRole().getInterestId()
                + "&mid=" + article.getModuleId() + "&rid=" + ColorfulApplication.getCurrentRole().getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView is made only on the first call. Later calls reuse it after removing it from
        // its old parent, since a view can't be added to a second parent.
        if (webView == null) {
            webView = new WebView(getActivity());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new FirmMainWebChromeClient(this));
            // The URL is passed through ServerConfig.rewrite before it is loaded.
            webView.loadUrl(ServerConfig.rewrite(getPageUrl()));
        } else if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        return webView;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(double latitude, double longitude) {
    }

    @Override
    public void onCommentNotify(ArticleCommentNotify notify) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
