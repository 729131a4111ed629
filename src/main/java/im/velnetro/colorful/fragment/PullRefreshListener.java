/*
 * Pull-to-refresh handler: it restarts paging at page 1, logs an analytics event with value 1,
 * then requests the first page.
 */
package im.velnetro.colorful.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PollModuleFragment owner;

    PullRefreshListener(PollModuleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // refresh list
        owner.page = 1;
        com.umeng.analytics.MobclickAgent.onEventValue(owner.getActivity(), "FlashNews", null, 1);
        owner.loadActivities();
    }

}
