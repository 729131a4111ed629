/*
 * Forwards a pull-to-refresh gesture to loadActivities with showProgress false and init true. The
 * footer state is not touched here.
 */
package im.velnetro.colorful.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ActivityRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ActivityListFragment2 listFragment;

    ActivityRefreshListener(ActivityListFragment2 listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        listFragment.loadActivities(false,true);
    }

}
