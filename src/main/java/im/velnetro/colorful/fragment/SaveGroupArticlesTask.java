/*
 * Writes an article list and the fragment's banners to the local database as the cache of one role
 * and module, run as an AsyncTask from ArticleListCallback. The role id and module id are read
 * when the task runs, from ColorfulApplication and the fragment's article.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.manager.ArticleBannerManager;
import im.velnetro.colorful.db.manager.ArticleManager;

import java.util.List;

/**
 * Replaces the cached first page and banners for the current role and module, off the main thread.
 */
class SaveGroupArticlesTask extends AsyncTask<Object, Integer, Void> {
    /**
     * Raw List, passed as given to ArticleManager.saveArticles.
     */
    final List articles;
    final ArticleListCallback outer;

    SaveGroupArticlesTask(ArticleListCallback outer, List articles) {
        this.outer = outer;
        this.articles = articles;
    }

    /**
     * Runs on the background thread, so it must not touch views; it only reads the fragment's
     * fields.
     */
    protected Void saveInBackground(Object... params) {
        // Old rows are deleted even when the new list is empty or null, so an empty first page
        // also clears the cache.
        ArticleManager.deleteArticles(ColorfulApplication.getCurrentRole().getId().longValue(), this.outer.fragment.article.getModuleId().intValue());
        if (this.articles != null && this.articles.size() > 0) {
            ArticleManager.saveArticles(this.articles, ColorfulApplication.getCurrentRole().getId().longValue(), this.outer.fragment.article.getModuleId().intValue());
        }

        // Banners are read from the fragment when the task runs, not when it was created.
        ArticleBannerManager.deleteArticleBanners(ColorfulApplication.getCurrentRole().getId(), this.outer.fragment.article.getModuleId());
        if (this.outer.fragment.banners.size() > 0) {
            ArticleBannerManager.saveArticleBanners(ColorfulApplication.getCurrentRole().getId(), this.outer.fragment.article.getModuleId(), this.outer.fragment.banners);
        }

        return null;
    }

    /**
     * Nothing is done after saving beyond the default post-execute step.
     */
    protected void onSaveDone(Void result) {
        super.onPostExecute(result);
    }

    /**
     * doInBackground and onPostExecute only delegate to the two methods above.
     */
    @Override
    protected Void doInBackground(Object... params) {
        return this.saveInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.onSaveDone(result);
    }
}
