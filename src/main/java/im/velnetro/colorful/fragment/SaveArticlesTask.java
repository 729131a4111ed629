/*
 * Replaces the local cache for the current role and module with the first page from
 * ArticlesResponseCallback, off the main thread. Old articles and banners are deleted first, and
 * the new ones are saved when present. LocalArticlesLoadTask reads this cache back on the next
 * reload.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.manager.ArticleBannerManager;
import im.velnetro.colorful.db.manager.ArticleManager;

import java.util.List;

class SaveArticlesTask extends AsyncTask<Object, Object, Void> {
    final ArticlesResponseCallback callback;
    final List articles;

    SaveArticlesTask(ArticlesResponseCallback callback, List articles) {
        this.callback = callback;
        this.articles = articles;
    }

    @Override
    protected Void doInBackground(Object[] params) {
        // Deletion comes first and runs even for an empty page, so an empty first page from the
        // server also empties the article cache.
        ArticleManager.deleteArticles(ColorfulApplication.getCurrentRole().getId(),
                callback.fragment.article.getModuleId());
        if (null != articles && articles.size() > 0) {
            ArticleManager.saveArticles(articles, ColorfulApplication.getCurrentRole().getId(),
                    callback.fragment.article.getModuleId());
        }

        ArticleBannerManager.deleteArticleBanners(ColorfulApplication.getCurrentRole().getId(),
                callback.fragment.article.getModuleId());
        // Banners are read from the fragment when the task runs, not when it was created. Any
        // change to fragment.banners before this point therefore changes what is saved.
        if (0 < callback.fragment.banners.size()) {
            ArticleBannerManager.saveArticleBanners(ColorfulApplication.getCurrentRole().getId(), callback.fragment.article.getModuleId(), callback.fragment.banners);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void params) {
        super.onPostExecute(params);
    }
}
