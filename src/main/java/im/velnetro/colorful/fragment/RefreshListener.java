/*
 * Handles pull-to-refresh for FlashNewsFragment by restarting its paging.
 */
package im.velnetro.colorful.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FlashNewsFragment listFragment;

    RefreshListener(FlashNewsFragment flashFragment) {
        listFragment = flashFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page to 1 before loadPage makes the refresh fetch the first page again.
        listFragment.page = 1;
        // Records an analytics event named "FlashNews" with value 1 for each pull.
        com.umeng.analytics.MobclickAgent.onEventValue(listFragment.getActivity(), "FlashNews", null, 1);
        listFragment.loadPage();
    }
}
