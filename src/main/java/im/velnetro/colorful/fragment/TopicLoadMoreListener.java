/*
 * Load-more trigger for TopicListFragment: when the last row of the list shows, it marks the
 * footer Loading and asks the fragment for its next page.
 */
package im.velnetro.colorful.fragment;

import im.velnetro.colorful.widget.LoadState;

class TopicLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

    final TopicListFragment fragment;

    TopicLoadMoreListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // Prevents overlapping requests and loading past the end. Result and error handlers set
        // Idle again.
        if (fragment.footerView.getState() != LoadState.Loading && fragment.footerView.getState() != LoadState.TheEnd) {
            fragment.footerView.setState(LoadState.Loading);
            // loadPage asks for the fragment's current page, which advances only after a success.
            fragment.loadPage();
        }
    }
}
