/*
 * Handles a retry click on the error view. It sets reloading, so ArticleWebViewClient hides the
 * error view after the page finishes, then reloads the page. Note mode loads the note page with
 * the article id, role id, interest name and interest id. Otherwise pageUrl is rebuilt from
 * baseUrl, "_" and an interest id.
 */
package im.velnetro.colorful.fragment;

import android.text.TextUtils;
import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;

class LoadPageClickListener implements View.OnClickListener {
    final ArticeInfoFragment articleFragment;

    LoadPageClickListener(ArticeInfoFragment articeInfoFragment) {
        articleFragment = articeInfoFragment;
    }

    @Override
    public void onClick(View v) {
        articleFragment.reloading = true;
        if (articleFragment.noteMode) {
            articleFragment.webView.loadUrl(String.format(
                    "http://www.company.example/app/page?pid=note&aid=%s&rid=%s", articleFragment.articleId,
                    String.valueOf(ColorfulApplication.getCurrentRole().getId())) +
                    "&iname=" +
                    ColorfulApplication.getCurrentRole().getInterestName() +
                    "&iid=" +
                    ColorfulApplication.getCurrentRole().getInterestId()
            );
        } else {
            // The article's own interest is used when it has a name that differs from the role's.
            // For example, with role interest 5 and article interest 7 named "B", the URL is
            // baseUrl + "_7?iname=B". In every other case it is baseUrl + "_5". The role's
            // interest name must be non-null.
            if (!TextUtils.isEmpty(articleFragment.articleInterestName) && !ColorfulApplication.getCurrentRole().getInterestName().equals(articleFragment.articleInterestName)) {
                articleFragment.pageUrl = articleFragment.baseUrl + "_" + articleFragment.articleInterestId + "?iname=" + articleFragment.articleInterestName;
            } else {
                articleFragment.pageUrl = articleFragment.baseUrl + "_" + ColorfulApplication.getCurrentRole().getInterestId();
            }
            articleFragment.loadPage(articleFragment.pageUrl);
        }
    }
}
