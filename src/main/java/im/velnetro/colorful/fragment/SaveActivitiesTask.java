/*
 * Writes the first page of activities and the fragment's current banners to the local cache for
 * the current role and module, off the main thread. The stored rows are deleted before saving, so
 * the cache holds only the latest snapshot. An empty page therefore leaves no cached articles.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.manager.ArticleBannerManager;
import im.velnetro.colorful.db.manager.ArticleManager;

import java.util.List;

class SaveActivitiesTask extends AsyncTask<Object, Integer, Void> {
    final List activities;
    final PublishListCallback outer;

    SaveActivitiesTask(PublishListCallback outer, List activities) {
        this.outer = outer;
        this.activities = activities;
    }

    protected Void saveInBackground(Object... params) {
        ArticleManager.deleteArticles(ColorfulApplication.getCurrentRole().getId().longValue(), this.outer.fragment.article.getModuleId().intValue());
        if (this.activities != null && this.activities.size() > 0) {
            ArticleManager.saveActivityInfos(this.activities, ColorfulApplication.getCurrentRole().getId(), this.outer.fragment.article.getModuleId().intValue());
        }

        ArticleBannerManager.deleteArticleBanners(ColorfulApplication.getCurrentRole().getId(), this.outer.fragment.article.getModuleId());
        // Reads the fragment's banners when the task runs, not when it was created, so it saves
        // whatever list the fragment holds at that moment.
        if (this.outer.fragment.banners.size() > 0) {
            ArticleBannerManager.saveArticleBanners(ColorfulApplication.getCurrentRole().getId(), this.outer.fragment.article.getModuleId(), this.outer.fragment.banners);
        }

        return null;
    }

    protected void onSaveDone(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Object... params) {
        return this.saveInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.onSaveDone(result);
    }
}
