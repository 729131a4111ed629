/*
 * Fills LatestInfoFragment from the local database. doInBackground reads the cached articles and
 * banners stored for the current role and module, parsing each article from its JSON content.
 * onPostExecute then replaces the shown articles and updates the header, empty layout and footer
 * on the main thread. The footer always ends as TheEnd, because SaveArticlesTask caches only the
 * first page.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.velnetro.api.domain.Article;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalArticle;
import im.velnetro.colorful.db.manager.ArticleBannerManager;
import im.velnetro.colorful.db.manager.ArticleManager;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.widget.LoadState;

import java.util.ArrayList;
import java.util.List;

class LocalArticlesLoadTask extends AsyncTask<Object, Object, List<Article>> {

    LocalArticlesLoadTask(LatestInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<Article> doInBackground(Object params[]) {
        List<Article> localArticle = new ArrayList<Article>();

        List<LocalArticle> localList = ArticleManager.getArticlesByRoleId(ColorfulApplication.getCurrentRole().getId(),
                (long) fragment.article.getModuleId()
        );

        if (null != localList) {
            for (LocalArticle item : localList) {
                Article article = JsonUtil.ArticleSerializer.fromJson(item.getContent(),
                        Article.class);
                localArticle.add(article);
            }
        }
        // Assigned on the background thread. onPostExecute reads this value later on the main
        // thread and treats null as no banners.
        fragment.banners =ArticleBannerManager.getArticleBanners(ColorfulApplication.getCurrentRole().getId(),
                (int) fragment.article.getModuleId());

        return localArticle;
    }

    @Override
    protected void onPostExecute(List<Article> articles) {
        // With no cached banners, the header's banner state is left as it was.
        if(null != fragment.banners && 0<fragment.banners.size()){
            fragment.header.setAdvs(fragment.banners);
            fragment.header.setBannerVisible(true);
            fragment.header.startAutoScroll();
        }

        fragment.articles.clear();
        if (null != articles) {
            fragment.articles.addAll(articles);
        }

        fragment.adapter.notifyDataSetChanged();

        // The empty layout shows only when the banners were read as an empty, non-null list; a
        // null banner list falls to the else branch. The tip inside it appears only after
        // onRestoreArgs has set loaded.
        if (fragment.articles.size() == 0&&null != fragment.banners&&fragment.banners.size() == 0 &&
                fragment.header.getllCommentNofityVisible() == View.GONE) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            if (fragment.loaded) {
                fragment.showEmptyFindView("敬请期待最新精彩资讯");
            }
        } else {
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.footerView.setState(LoadState.TheEnd);
            fragment.updateEmptyState();
        }

        fragment.footerView.setState(LoadState.TheEnd);
        super.onPostExecute(articles);
    }

    final LatestInfoFragment fragment;
}
