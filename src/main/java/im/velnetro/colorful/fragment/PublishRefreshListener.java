/*
 * Handles the pull-down gesture of PublishModuleFragment by reloading its list from the first
 * page.
 */
package im.velnetro.colorful.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

class PublishRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PublishModuleFragment fragment;

    PublishRefreshListener(PublishModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 makes the callback clear the list and banners and rewrite the cache.
        fragment.page = 1;
        // Records one FlashNews analytics event per pull, before the request is sent.
        MobclickAgent.onEventValue(fragment.getActivity(), "FlashNews", null, 1);
        // Uses the same request path as loading more; only the page number differs.
        fragment.requestActivities();
    }
}
