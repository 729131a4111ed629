/*
 * Pull-to-refresh handler for ActivityListFragment that restarts paging by writing the fragment's
 * shared page counter and then asking it to load.
 */
package im.velnetro.colorful.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pull-to-refresh of the world activity list: loads again from page 1. */
class ActivityPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ActivityListFragment fragment;

    ActivityPullRefreshListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Set before loadPage runs so the reload starts from page 1.
        fragment.page = 1;
        fragment.loadPage();
    }
}
