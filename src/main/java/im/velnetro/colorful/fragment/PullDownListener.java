/*
 * Pull-to-refresh handler that sets the fragment back to page 1 before calling loadPage, so every
 * pull reloads from the first page.
 */
package im.velnetro.colorful.fragment;

import android.widget.ListView;

class PullDownListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {

    final TopicListFragment fragment;

    PullDownListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.loadPage();
    }
}
