/*
 * Loads the next page of topic search results when the list's last item comes into view, unless
 * the footer shows Loading or TheEnd. Setting Loading first stops repeated scroll events from
 * sending duplicate requests.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.widget.LoadState;

class SearchTopicLoadMoreListener
        implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener
{

    SearchTopicLoadMoreListener(SearchTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible()
    {
        if(activity.footerView.getState() != LoadState.Loading && activity.footerView.getState() != LoadState.TheEnd)
        {
            activity.footerView.setState(LoadState.Loading);
            activity.searchTopics(activity.searchEdit.getText().toString());
        }
    }

    final SearchTopicActivity activity;
}
