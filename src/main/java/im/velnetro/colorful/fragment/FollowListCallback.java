/*
 * Callback for the followed-subjects request: once the base listener has handled the response, it
 * passes the success flag and the returned subjects to TopicListFragment.handleLoadResult.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.SubjectGetfollowResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class FollowListCallback extends ApiResponseListener<SubjectGetfollowResponse> {

    final TopicListFragment fragment;

    FollowListCallback(TopicListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(SubjectGetfollowResponse mcResponse) {
        super.onResponse(mcResponse);
        fragment.handleLoadResult(mcResponse.isSuccess(), mcResponse.getSubjects());
    }
}
