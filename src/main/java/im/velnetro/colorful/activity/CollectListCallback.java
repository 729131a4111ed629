/*
 * Handles one page of favourites from the server. A refresh clears the list and saves the page to
 * the cache; later pages are added after the rows already shown. hasMore and canLoadMore tell
 * CollectScrollListener whether another page may be requested.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.CollectListResponse;

import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.net.ApiResponseListener;

import java.util.List;

/**
 * Shows a page of favourites: the first page replaces the list and the cache, later pages are
 * appended. A full page means more may follow.
 */
class CollectListCallback extends ApiResponseListener<CollectListResponse> {
    final CollectActivity activity;
    final boolean refresh;

    CollectListCallback(CollectActivity activity, Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(CollectListResponse response) {
        super.onResponse(response);
        // Set back to true on every response, failed ones included, so scrolling can try again.
        activity.canLoadMore = true;
        if (response.isSuccess() && response.getCollects() != null) {
            List<CollectBean> page = response.getCollects();
            if (refresh) {
                activity.collects.clear();
                LoadCollectsTask.cache(page);
            }
            activity.collects.addAll(page);
            // A page shorter than LoadCollectsTask.PAGE_SIZE ends paging; a full page leaves it
            // open.
            activity.hasMore = page.size() >= LoadCollectsTask.PAGE_SIZE;
            activity.adapter.notifyDataSetChanged();
        }
        // Checked even after a failed or empty response, so an empty list always shows the empty
        // view.
        if (activity.collects.isEmpty()) {
            activity.showEmptyView();
        }
    }
}
