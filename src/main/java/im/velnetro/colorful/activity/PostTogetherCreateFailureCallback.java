/*
 * Error handler for the create-together request sent from PostTogatherMoreActivity. After the base
 * handling it shows a failure toast and hides the activity's progress indicator.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;

class PostTogetherCreateFailureCallback extends NetworkErrorListener {
	private final PostTogatherMoreActivity activity;

	PostTogetherCreateFailureCallback(PostTogatherMoreActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		super.onErrorResponse(error);
		CommonUtils.showToast(activity, "发布约伴失败");
		activity.dismissProgress();
	}
}
