/*
 * Started by ActivityListResponseListener for page 1, it reaches the fragment through that
 * listener and rewrites the ArticleManager cache for the current role and the fragment's module.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import com.velnetro.api.domain.ActivityInfo;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.manager.ArticleManager;

import java.util.List;

/** Replaces the cached first page of the world activity list, off the main thread. */
class ActivityListRefreshTask extends AsyncTask<Object, Object, Void> {
    final ActivityListResponseListener callback;
    final List<ActivityInfo> activities;

    ActivityListRefreshTask(ActivityListResponseListener callback, List<ActivityInfo> activities) {
        this.callback = callback;
        this.activities = activities;
    }

    @Override
    protected Void doInBackground(Object... params) {
        // Without a module id there is no cache key, so nothing is touched.
        if (callback.fragment.article == null || callback.fragment.article.getModuleId() == null) {
            return null;
        }
        long roleId = ColorfulApplication.getCurrentRole().getId();
        int moduleId = callback.fragment.article.getModuleId();
        // Deleting always, even for an empty page, keeps an empty first page from leaving old
        // entries cached.
        ArticleManager.deleteArticles(roleId, moduleId);
        if (activities != null && activities.size() > 0) {
            ArticleManager.saveActivityInfos(activities, roleId, moduleId);
        }
        return null;
    }
}
