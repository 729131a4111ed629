/*
 * On a successful reply that carries a subject list, replaces the activity's topics with it and
 * notifies resultAdapter. A failed reply or a null list leaves the current topics as they are.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.SubjectGettypesResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class SubjectTypesCallback extends ApiResponseListener<SubjectGettypesResponse> {

    SubjectTypesCallback(SearchTopicActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(SubjectGettypesResponse subjectgettypesresponse) {
        super.onResponse(subjectgettypesresponse);
        if(subjectgettypesresponse.isSuccess() && subjectgettypesresponse.getSubjects() != null)
        {
            // The field is given the reply's own list reference, so adapters that read
            // activity.topics see the new list once notified.
            activity.topics = subjectgettypesresponse.getSubjects();
            activity.resultAdapter.notifyDataSetChanged();
        }
    }

    final SearchTopicActivity activity;
}
