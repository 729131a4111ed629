/*
 * On a successful fetch, stores the floor content in subjectContent before bindSubject runs, so
 * later readers such as the audio click handler see it. An unsuccessful reply disables the
 * activity's actions instead.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.SubjectGetcontentbyidResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class FloorContentCallback extends ApiResponseListener<SubjectGetcontentbyidResponse> {

	final TopicFloorDetailActivity activity;

	FloorContentCallback(TopicFloorDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(SubjectGetcontentbyidResponse t) {
		super.onResponse(t);
		if (t.isSuccess()) {
			activity.subjectContent = t.getContent();
			activity.bindSubject();
		} else {
			activity.disableActions();
		}
	}

}
