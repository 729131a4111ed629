/*
 * Callback for the hot subjects request: once the base listener has handled the response, it
 * passes the success flag and the returned subjects to TopicListFragment.handleLoadResult.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.SubjectGethotResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class HotListCallback extends ApiResponseListener<SubjectGethotResponse> {

    final TopicListFragment fragment;

    HotListCallback(TopicListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(SubjectGethotResponse mcResponse) {
        super.onResponse(mcResponse);
        fragment.handleLoadResult(mcResponse.isSuccess(), mcResponse.getSubjects());
    }

}
