/*
 * When the last list item becomes visible and the footer is neither Loading nor TheEnd, marks the
 * footer Loading and loads the next page. It loads by search when fromSearch is set and by filter
 * otherwise.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.widget.LoadState;

class SearchTopicResultLoadMoreListener
        implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener
{

    SearchTopicResultLoadMoreListener(SearchTopicResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible()
    {
        if(activity.footerView.getState() != LoadState.Loading && activity.footerView.getState() != LoadState.TheEnd)
        {
            activity.footerView.setState(LoadState.Loading);
            if(activity.fromSearch)
                activity.loadBySearch();
            else
                activity.loadByFilter();
        }
    }

    final SearchTopicResultActivity activity;
}
