/*
 * Requests the next page of live videos when the last list item becomes visible.
 */
package im.velnetro.colorful.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import im.velnetro.colorful.widget.LoadState;

class LiveVideoLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final LiveVideoListActivity activity;

    LiveVideoLoadMoreListener(LiveVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // Skips the request while a load is running or once the footer reached the end, so
        // repeated scroll events don't start duplicate page loads; the footer moves to Loading
        // before the call.
        if (activity.loadMoreFooter.getState() != LoadState.Loading && activity.loadMoreFooter.getState() != LoadState.TheEnd) {
            activity.loadMoreFooter.setState(LoadState.Loading);
            activity.loadVideos(false, true);
        }
    }

}
