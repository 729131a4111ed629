/*
 * On a background thread, reads the current role's cached rows for the fragment's module and
 * parses each row's JSON content into an ActivityInfo. Back on the main thread, it shows them only
 * if the fragment's list is still empty. It then resets the page to 1 and calls loadPage(), so a
 * server request follows every run whether or not a cache was found.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import com.velnetro.api.domain.ActivityInfo;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalArticle;
import im.velnetro.colorful.db.manager.ArticleManager;
import im.velnetro.colorful.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the cached first page of the world activity list, then asks the server for page 1.
 */
class LoadActivitiesTask extends AsyncTask<Object, Object, List<ActivityInfo>> {
    final ActivityListFragment fragment;

    LoadActivitiesTask(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<ActivityInfo> doInBackground(Object... params) {
        List<ActivityInfo> cached = new ArrayList<ActivityInfo>();
        // With no article or no module id the lookup is skipped and an empty list comes back, so
        // the server load still runs.
        if (fragment.article != null && fragment.article.getModuleId() != null) {
            List<LocalArticle> rows = ArticleManager.getArticlesByRoleId(ColorfulApplication.getCurrentRole().getId(),
                    fragment.article.getModuleId());
            if (rows != null) {
                for (LocalArticle row : rows) {
                    cached.add(JsonUtil.ArticleSerializer.fromJson(row.getContent(), ActivityInfo.class));
                }
            }
        }
        return cached;
    }

    @Override
    protected void onPostExecute(List<ActivityInfo> cached) {
        // Skipped when rows are already shown, so cached rows are never added on top of rows
        // already in the list.
        if (fragment.activities.isEmpty()) {
            fragment.activities.addAll(cached);
            fragment.activityAdapter.notifyDataSetChanged();
        }
        fragment.page = 1;
        fragment.loadPage();
    }
}
