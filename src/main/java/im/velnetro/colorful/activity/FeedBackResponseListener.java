/*
 * Success callback for a feedback submission. The base listener handles the response first. A
 * successful response then thanks the user and finishes the activity, while a failed one shows a
 * failure toast and leaves the screen open.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.FeedbackResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

/** Thanks the user and closes the feedback screen once the server has the feedback. */
class FeedBackResponseListener extends ApiResponseListener<FeedbackResponse> {
    final FeedBackActivity activity;

    FeedBackResponseListener(FeedBackActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(FeedbackResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // The toast gets the application context rather than the activity, which finish()
            // closes right after.
            CommonUtils.showToast(activity.getApplicationContext(), "感谢您的反馈");
            activity.finish();
        } else {
            CommonUtils.showToast(activity.getApplicationContext(), "提交失败");
        }
    }
}
