/*
 * Starts PollModuleFragment's next page when the last row becomes visible, guarded by the footer
 * state and the row count. The footer is set to Loading before loadActivities() is called, so
 * further scroll events during the request are ignored.
 */
package im.velnetro.colorful.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import im.velnetro.colorful.widget.LoadState;

class PollLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final PollModuleFragment owner;

    PollLoadMoreListener(PollModuleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLastItemVisible() {
        // Ignored while a load is in flight or after the end was reached.
        if (owner.footerView.getState() != LoadState.Loading && owner.footerView.getState() != LoadState.TheEnd) {
            // Fewer than 10 rows means the first page was not full, so there is nothing more to
            // fetch.
            if (owner.activities.size() >= 10) { // maybe more articles
                owner.footerView.setState(LoadState.Loading);
                owner.loadActivities();
            }
        }
    }

}
