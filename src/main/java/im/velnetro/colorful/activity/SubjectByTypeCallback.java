/*
 * Handles one page of subjects fetched by type. It first dismisses the progress indicator. On
 * success it merges the page into the activity's list, advances page and sets the footer from the
 * page size. If the list is still empty afterwards, the empty view shows the title.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.SubjectGetbytypeResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

class SubjectByTypeCallback extends ApiResponseListener<SubjectGetbytypeResponse> {

    SubjectByTypeCallback(SearchTopicResultActivity activity, Context context, boolean flag) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(SubjectGetbytypeResponse subjectgetbytyperesponse) {
        super.onResponse(subjectgetbytyperesponse);
        activity.dismissProgress();
        if(subjectgetbytyperesponse.isSuccess())
        {
            if(subjectgetbytyperesponse.getSubjects() != null)
            {
                // With 10 or more items the footer is left Idle for another load. With fewer, for
                // example 3, it is set to TheEnd after a delay of 500.
                if(subjectgetbytyperesponse.getSubjects().size() >= 10)
                    activity.footerView.setState(LoadState.Idle);
                else
                    activity.footerView.setState(LoadState.TheEnd, 500L);
                activity.mergeSubjects(subjectgetbytyperesponse.getSubjects());
                activity.page = 1 + activity.page;
            } else
            {
                // A success reply with a null list also ends paging, but page is not advanced.
                activity.footerView.setState(LoadState.TheEnd, 500L);
            }
            activity.resultAdapter.setSubjects(activity.subjects);
        } else
        {
            activity.footerView.setState(LoadState.Idle);
        }
        if(activity.subjects.size() == 0)
            activity.showEmptyView(String.format("\u250f(\uFF3E0\uFF3E)\u251B  \u6B6A\u661F\u94F6\uFF0C\u672A\u627E\u5230\u201C%s\u201D\u8BDD\u9898\u3002", new Object[] {
                activity.title
            }));
    }

    final SearchTopicResultActivity activity;
}
