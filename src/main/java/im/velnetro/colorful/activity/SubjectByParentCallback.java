/*
 * Handles one page of subjects fetched for a parent. On success it merges the page into the
 * activity's list, advances the page counter and sets the footer from the page size. Afterwards,
 * an empty list shows the empty view with the title.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.SubjectGetbyparentResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

class SubjectByParentCallback extends ApiResponseListener<SubjectGetbyparentResponse> {

    SubjectByParentCallback(SearchTopicResultActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(SubjectGetbyparentResponse subjectgetbyparentresponse) {
        super.onResponse(subjectgetbyparentresponse);
        if(subjectgetbyparentresponse.isSuccess())
        {
            if(subjectgetbyparentresponse.getSubjects() != null)
            {
                // A page of 10 or more items means more may follow, so the footer goes back to
                // Idle. A shorter page, for example 7 items, sets TheEnd so scrolling stops
                // requesting.
                if(subjectgetbyparentresponse.getSubjects().size() >= 10)
                    activity.footerView.setState(LoadState.Idle);
                else
                    activity.footerView.setState(LoadState.TheEnd, 500L);
                activity.mergeSubjects(subjectgetbyparentresponse.getSubjects());
                activity.page = 1 + activity.page;
            } else
            {
                activity.footerView.setState(LoadState.TheEnd, 500L);
            }
            // The adapter is handed the activity's whole merged list, not just this page.
            activity.resultAdapter.setSubjects(activity.subjects);
        } else
        {
            // A failed reply leaves page unchanged and sets the footer to Idle, so the next scroll
            // to the end asks for the same page again.
            activity.footerView.setState(LoadState.Idle);
        }
        if(activity.subjects.size() == 0)
            activity.showEmptyView(String.format("\u250f(\uFF3E0\uFF3E)\u251B  \u6B6A\u661F\u94F6\uFF0C\u672A\u627E\u5230\u201C%s\u201D\u8bdd\u9898\u3002", new Object[] {
                activity.title
            }));
    }

    final SearchTopicResultActivity activity;
}
