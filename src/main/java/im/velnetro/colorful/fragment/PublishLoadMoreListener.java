/*
 * Starts loading the next page of PublishModuleFragment when the list is scrolled to its last row.
 */
package im.velnetro.colorful.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import im.velnetro.colorful.widget.LoadState;

class PublishLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final PublishModuleFragment fragment;

    PublishLoadMoreListener(PublishModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // Loads the next page only when no load is running, the end is not reached and at least
        // one full page of 10 is listed.
        if (fragment.footerView.getState() != LoadState.Loading && fragment.footerView.getState() != LoadState.TheEnd && fragment.activityList.size() >= 10) {
            // The footer is set to Loading before the request, so further scroll events at the end
            // are ignored until the load finishes.
            fragment.footerView.setState(LoadState.Loading);
            fragment.requestActivities();
        }

    }
}
