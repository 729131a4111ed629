/*
 * Response listener for VerifyActivity's friend application. The base listener sees every response
 * first. Only a successful response records an analytics event, shows a sent toast, calls
 * FeedBroadcaster.sendMeUpdate and closes the screen.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.response.FriendsApplyResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.FeedBroadcaster;
import im.velnetro.colorful.util.LogUtil;

/**
 * Handles the server's answer to a friend application sent from VerifyActivity.
 */
class VerifyFriendApplyCallback extends ApiResponseListener<FriendsApplyResponse> {

    final VerifyActivity activity;

	VerifyFriendApplyCallback(VerifyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
	public void onResponse(FriendsApplyResponse response) {
		super.onResponse(response);
		// A failed request is only logged; the screen stays open.
		if (!response.isSuccess()) {
			LogUtil.debug("VerifyActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
		} else {
			// The Hello event is counted with value 1 and no attributes.
			MobclickAgent.onEventValue(activity, "Hello", null, 1);
			// The toast goes through the application context because the activity finishes right
			// after it.
			CommonUtils.showToast(activity.getApplicationContext(), "好友申请已发送");
			FeedBroadcaster.sendMeUpdate();
			// RESULT_OK tells the caller the application was sent before this screen closes.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

}
