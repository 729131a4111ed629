/*
 * Loads CollectActivity's favourites in two steps. doInBackground reads the current role's cached
 * rows off the main thread, and only when the activity's list was empty when the task was built.
 * onPostExecute shows those rows and then sends a CollectListRequest: the offset is 0 for a
 * refresh, or the number already shown when paging. A progress dialog appears only for a refresh
 * that found no cache. On a network error, loading is allowed again, and an empty list shows the
 * empty view. cache writes a server page back as the role's rows.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.velnetro.api.request.CollectListExecutor;
import com.velnetro.api.request.CollectListRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.db.bean.LocalCollect;
import im.velnetro.colorful.db.manager.LocalCollectManager;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads favourites. On an empty list it first shows the role's cached favourites, then asks the
 * server for the first page, which replaces them; otherwise it asks for the page after the ones
 * shown.
 */
class LoadCollectsTask extends AsyncTask<Object, Object, List<CollectBean>> {
    static final int PAGE_SIZE = 20;

    final CollectActivity activity;
    final boolean refresh;

    LoadCollectsTask(CollectActivity activity) {
        this.activity = activity;
        // Decided once, when the task is built; a later change to the list cannot turn a paging
        // task into a refresh.
        this.refresh = activity.collects.isEmpty();
    }

    @Override
    protected List<CollectBean> doInBackground(Object... params) {
        List<CollectBean> cached = new ArrayList<CollectBean>();
        if (refresh) {
            List<LocalCollect> rows = LocalCollectManager.getCollects(ColorfulApplication.getCurrentRole().getId());
            if (rows != null) {
                for (LocalCollect row : rows) {
                    // Each row holds one CollectBean as JSON, in the form cache writes it.
                    cached.add(JsonUtil.fromJson(row.getJson(), CollectBean.class));
                }
            }
        }
        return cached;
    }

    @Override
    protected void onPostExecute(List<CollectBean> cached) {
        // A paging task skips this, because its list already holds server data.
        if (refresh && !cached.isEmpty()) {
            activity.collects.addAll(cached);
            activity.adapter.notifyDataSetChanged();
        }
        CollectListRequest request = new CollectListRequest(ColorfulApplication.getToken());
        request.setRid(ColorfulApplication.getCurrentRole().getId());
        // Example: with 40 favourites shown, the next request starts at offset 40 and asks for 20
        // more.
        request.setOffset(refresh ? 0 : activity.collects.size());
        request.setCount(PAGE_SIZE);
        // The progress flag is true only for a refresh with nothing cached, so cached rows stay
        // visible without a dialog.
        activity.executeRequest(new CollectListExecutor(request, new CollectListCallback(activity, activity, refresh),
                new NetworkErrorListener(activity) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        // Reset so a later scroll can retry the page that failed.
                        activity.canLoadMore = true;
                        if (activity.collects.isEmpty()) {
                            activity.showEmptyView();
                        }
                    }
                }), refresh && cached.isEmpty());
    }

    /** Replaces the role's cached favourites with the given ones. */
    static void cache(List<CollectBean> collects) {
        long roleId = ColorfulApplication.getCurrentRole().getId();
        List<LocalCollect> rows = new ArrayList<LocalCollect>();
        for (CollectBean bean : collects) {
            LocalCollect row = new LocalCollect();
            row.setId(bean.getId());
            row.setRoleId(roleId);
            row.setJson(JsonUtil.toJson(bean));
            rows.add(row);
        }
        // Old rows are deleted first so favourites gone from the server don't linger; an empty
        // list leaves the role with no cache.
        LocalCollectManager.deleteAll(roleId);
        LocalCollectManager.saveAll(rows);
    }
}
