/*
 * Starts loading the next page when the list's last item comes into view. The footer state serves
 * as the guard.
 */
package im.velnetro.colorful.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import im.velnetro.colorful.widget.LoadState;

class ActivityLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final ActivityListFragment2 listFragment;

    ActivityLoadMoreListener(ActivityListFragment2 listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onLastItemVisible() {
        // Loading and TheEnd both block a new request, so repeated scroll events fire at most one
        // load. The footer must leave Loading again for later pages to load.
        if (listFragment.footerView.getState() != LoadState.Loading &&
                listFragment.footerView.getState() != LoadState.TheEnd) {
            listFragment.footerView.setState(LoadState.Loading);
            listFragment.loadActivities(false, false);
        }
    }

}
