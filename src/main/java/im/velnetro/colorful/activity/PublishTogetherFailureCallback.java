/*
 * Error handler for the publish-together request. After the base handling it resets the activity's
 * isPublishing flag, shows a failure toast and hides the progress indicator.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;

class PublishTogetherFailureCallback extends NetworkErrorListener {
	private final PublishTogertherActivity activity;

	PublishTogetherFailureCallback(PublishTogertherActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		super.onErrorResponse(error);
		activity.isPublishing = false;
		CommonUtils.showToast(activity, "发布相约失败");
		activity.dismissProgress();
	}
}
