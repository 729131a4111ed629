/*
 * Works with the fragment's footer, whose state acts as the load guard.
 */
package im.velnetro.colorful.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import im.velnetro.colorful.widget.LoadState;

/** Loads the next page when the list's end shows, unless a load runs or the end was reached. */
class ActivityLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final ActivityListFragment fragment;

    ActivityLastItemListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (fragment.footerView.getState() != LoadState.Loading && fragment.footerView.getState() != LoadState.TheEnd) {
            // Setting Loading before loadPage makes repeated end-of-list events ignored until the
            // response sets the footer to Idle or TheEnd.
            fragment.footerView.setState(LoadState.Loading);
            fragment.loadPage();
        }
    }
}
