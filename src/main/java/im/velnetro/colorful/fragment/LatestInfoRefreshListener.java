/*
 * Handles pull-to-refresh on LatestInfoFragment's list. It resets the fragment's page to 1, logs a
 * FlashNews analytics event with value 1, then calls the fragment's refresh().
 */
package im.velnetro.colorful.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LatestInfoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    LatestInfoRefreshListener(LatestInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page is reset before refresh(), so the response clears the articles, the banners and the
        // cache instead of appending.
        fragment.page = 1;
        // The event is logged on every pull, before the request is started.
        com.umeng.analytics.MobclickAgent.onEventValue(fragment.getActivity(), "FlashNews",
                null, 1);

        fragment.refresh();
    }

    final LatestInfoFragment fragment;
}
