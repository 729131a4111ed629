/*
 * Callback for the newest subjects request: once the base listener has handled the response, it
 * passes the success flag and the returned subjects to TopicListFragment.handleLoadResult.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.SubjectGetnewestResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class NewestListCallback extends ApiResponseListener<SubjectGetnewestResponse> {


    final TopicListFragment fragment;

    NewestListCallback(TopicListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final SubjectGetnewestResponse mcResponse) {
        super.onResponse(mcResponse);
        fragment.handleLoadResult(mcResponse.isSuccess(), mcResponse.getSubjects());
    }

}
