/*
 * Handles page events for the article web view in ArticeInfoFragment. It drives the progress bar
 * and the error view from load start, finish and error. It also turns three fixed link URLs into
 * in-app actions: a report screen, the fragment's page action and HOFActivity. The reloading flag
 * is shared with LoadPageClickListener, which sets it on retry.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import im.velnetro.colorful.activity.ReportActivity;
import im.velnetro.colorful.activity.runing.HOFActivity;
import im.velnetro.colorful.webview.WebViewListener;

class ArticleWebViewClient implements WebViewListener {
    final ArticeInfoFragment articleFragment;

    ArticleWebViewClient(ArticeInfoFragment articleFragment) {
        this.articleFragment = articleFragment;
    }

    @Override
    public void onReceivedError(WebView view, int code, String description, String failingUrl) {
        // Clearing reloading stops onPageFinished from scheduling the error view to hide while
        // this error is shown.
        articleFragment.hideProgress();
        articleFragment.errorView.setVisibility(View.VISIBLE);
        articleFragment.reloading = false;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // 关闭进度条
        articleFragment.hideProgress();
        // After a retry, the error view is hidden one second later through HideProgressRunnable on
        // the fragment's handler. reloading stays true here.
        if (articleFragment.reloading) {
            articleFragment.handler.postDelayed(new HideProgressRunnable(this), 1000L);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // 显示进度条
        articleFragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onShouldOverrideUrl(WebView view, String url, boolean allowLoad) {
        // 点击举报
        if ("http://_company.example/aid/12/".equals(url)) {
            Intent intent = new Intent(articleFragment.getActivity(), ReportActivity.class);
            intent.putExtra("id", articleFragment.articleId);
            intent.putExtra("contentType", 1);
            articleFragment.startActivity(intent);
        } else if ("http://_company.example/aid/11/".equals(url)) {
            articleFragment.onPageAction();
        } else if ("http://_company.example/aid/18/".equals(url)) {
            articleFragment.startActivity(new Intent(
                    articleFragment.getActivity(), HOFActivity.class));
        } else {
            // Any other URL is loaded in the same view only when allowLoad is true. Every branch
            // returns true.
            if (allowLoad) {
                articleFragment.hideProgress();
                view.loadUrl(url);
            }
        }
        return true;
    }
}
