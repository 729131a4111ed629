/*
 * Starts loading the next page of favourites when the list is scrolled to its last row.
 */
package im.velnetro.colorful.activity;

import android.widget.AbsListView;

import im.velnetro.colorful.util.CommonUtils;

/** Loads the next page of favourites when the last row comes into view. */
class CollectScrollListener implements AbsListView.OnScrollListener {
    final CollectActivity activity;

    CollectScrollListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // All must hold: more pages, no load running, a non-empty list, and the last row in view,
        // e.g. first 10 + 8 visible ≥ 18 rows.
        if (activity.hasMore && activity.canLoadMore && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Cleared before the task starts, so the many onScroll calls that follow do not start
            // a second load; CollectListCallback sets it again.
            activity.canLoadMore = false;
            activity.loadTask = new LoadCollectsTask(activity);
            CommonUtils.executeTask(activity.loadTask);
        }
    }
}
