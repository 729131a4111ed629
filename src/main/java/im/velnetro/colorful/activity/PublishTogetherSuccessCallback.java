/*
 * Handles the server reply to publishing a together post. Progress and isPublishing are reset on
 * every reply. Success closes any open dialog, returns RESULT_OK and finishes the activity.
 * Failure only shows a toast.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;

import com.velnetro.api.response.ActivityCreateResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

/* 发表约伴 */
class PublishTogetherSuccessCallback extends ApiResponseListener<ActivityCreateResponse> {
	private final PublishTogertherActivity activity;

	PublishTogetherSuccessCallback(PublishTogertherActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(ActivityCreateResponse response) {
		super.onResponse(response);
		activity.dismissProgress();
		// isPublishing is cleared on both outcomes, so another attempt can follow a rejected
		// reply.
		activity.isPublishing = false;
		// 发布相约（活动）成功
		if (response.isSuccess()) {
			CommonUtils.showToast(activity, "发布约伴成功");
			// The null and isShowing checks cover a dialog that was never created or is already
			// closed. Clearing the field drops the reference before finish().
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
				activity.dialog = null;
			}
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			CommonUtils.showToast(activity, "发布约伴失败");
		}
	}
}
