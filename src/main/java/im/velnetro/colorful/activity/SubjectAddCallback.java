/*
 * Handles the reply to creating a topic. Success shows a toast and finishes with RESULT_OK;
 * failure shows a failure toast and keeps the screen open.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;

import com.velnetro.api.response.SubjectAddResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

/**
 * 创建话题接口
 */
class SubjectAddCallback extends ApiResponseListener<SubjectAddResponse> {

	final CreateTopicActivity activity;

	SubjectAddCallback(CreateTopicActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(SubjectAddResponse response) {
		super.onResponse(response);
		if (response.isSuccess()) {
			CommonUtils.showToast(activity, "创建成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			CommonUtils.showToast(activity, "创建失败");
		}
		// Reset on both outcomes, as CreateTopicErrorCallback also does on a network failure.
		activity.submitted = false;
	}
}
