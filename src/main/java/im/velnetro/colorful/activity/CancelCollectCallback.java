/*
 * Handles the server's answer to cancelling one favourite on CollectActivity. On success the bean
 * leaves the activity's list and the local cache, and the adapter refreshes. The activity's result
 * is marked changed, and the empty view appears once the last entry is gone. A failed answer
 * changes nothing beyond the base listener's handling.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.CollectCancelResponse;

import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.db.manager.LocalCollectManager;
import im.velnetro.colorful.net.ApiResponseListener;

/** A favourite was cancelled on the server: it leaves the list and the cache. */
class CancelCollectCallback extends ApiResponseListener<CollectCancelResponse> {
    final CollectActivity activity;
    final CollectBean collect;

    CancelCollectCallback(CollectActivity activity, Context context, CollectBean collect) {
        super(context);
        this.activity = activity;
        this.collect = collect;
    }

    @Override
    public void onResponse(CollectCancelResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // List.remove(Object) matches with CollectBean.equals, so it removes the entry equal
            // to the one passed in at construction.
            activity.collects.remove(collect);
            activity.adapter.notifyDataSetChanged();
            LocalCollectManager.deleteCollect(collect.getId());
            activity.setResultChanged();
            if (activity.collects.isEmpty()) {
                activity.showEmptyView();
            }
        }
    }
}
