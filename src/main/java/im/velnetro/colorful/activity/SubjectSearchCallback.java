/*
 * Handles one page of topic search results for a keyword. On success it merges the page, advances
 * pageIndex, sets the footer from the page size and reattaches the adapter. Every reply clears the
 * requesting flag, and an empty result list shows the empty view with the keyword.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.SubjectSearchResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

class SubjectSearchCallback extends ApiResponseListener<SubjectSearchResponse> {

    SubjectSearchCallback(SearchTopicActivity activity, Context context, String s) {
        super(context);
        this.activity = activity;
        keyword = s;
    }

    @Override
    public void onResponse(SubjectSearchResponse subjectsearchresponse) {
        super.onResponse(subjectsearchresponse);
        if(subjectsearchresponse.isSuccess())
        {
            // A pageIndex of 1 or less marks a first page, so earlier results are dropped before
            // merging; later pages are appended.
            if(activity.pageIndex <= 1)
                activity.resultTopics.clear();
            if(subjectsearchresponse.getSubjects() != null)
            {
                if(subjectsearchresponse.getSubjects().size() >= 10)
                    activity.footerView.setState(LoadState.Idle);
                else
                    activity.footerView.setState(LoadState.TheEnd, 500L);
                activity.mergeSubjects(subjectsearchresponse.getSubjects());
                activity.pageIndex = 1 + activity.pageIndex;
            } else
            {
                activity.footerView.setState(LoadState.TheEnd, 500L);
            }
            activity.topicAdapter.setSubjects(activity.resultTopics);
            activity.refreshListView.setAdapter(activity.topicAdapter);
        } else
        {
            activity.footerView.setState(LoadState.Idle);
        }
        // requesting is cleared after both successful and failed replies, and the error callback
        // clears it too, so another search can be sent.
        activity.requesting = false;
        if(activity.resultTopics.size() == 0)
            activity.showEmptyView(String.format("\u250f(\uFF3E0\uFF3E)\u251B  \u6B6A\u661F\u94F6\uFF0C\u672A\u627E\u5230\u201C%s\u201D\u8BDD\u9898\u3002", new Object[] {
                keyword
            }));
    }

    final SearchTopicActivity activity;
    final String keyword;
}
