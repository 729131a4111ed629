/*
 * Handles the server reply to the create-together request. Progress is hidden on every reply. A
 * success flag shows a success toast, returns RESULT_OK and closes the screen. A reply without it
 * shows a failure toast and leaves the screen open.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;

import com.velnetro.api.response.ActivityCreateResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

class PostTogetherCreateSuccessCallback extends ApiResponseListener<ActivityCreateResponse> {
	private final PostTogatherMoreActivity activity;

	PostTogetherCreateSuccessCallback(PostTogatherMoreActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(ActivityCreateResponse response) {
		super.onResponse(response);
		// Progress is hidden before the success check, so it disappears on both outcomes.
		activity.dismissProgress();
		
		if (response.isSuccess()) {
			CommonUtils.showToast(activity, "发布约伴成功");
			// RESULT_OK tells the caller that a post was created. Only this branch finishes the
			// activity, so after a failure the user stays on the form.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			CommonUtils.showToast(activity, "发布约伴失败");
		}
	}
}
