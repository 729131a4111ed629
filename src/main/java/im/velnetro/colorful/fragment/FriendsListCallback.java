/*
 * Callback for the friends' subjects request: once the base listener has handled the response, it
 * passes the success flag and the returned subjects to TopicListFragment.handleLoadResult.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.SubjectGetfriendsResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class FriendsListCallback extends ApiResponseListener<SubjectGetfriendsResponse> {

    final TopicListFragment fragment;

    FriendsListCallback(TopicListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(SubjectGetfriendsResponse mcResponse) {
        super.onResponse(mcResponse);
        fragment.handleLoadResult(mcResponse.isSuccess(), mcResponse.getSubjects());
    }

}
