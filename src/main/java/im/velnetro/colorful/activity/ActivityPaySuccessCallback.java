/*
 * Response handler for the payment-confirm request, with the same finishing path as
 * ActivityPayErrorCallback. It takes that path when the server reports success or requestCount has
 * reached 3, and otherwise calls loadJoinedActivities again.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velnetro.api.response.ActivityPaySuccessResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

import org.json.JSONException;

class ActivityPaySuccessCallback extends ApiResponseListener<ActivityPaySuccessResponse> {
    final OrderInfoActivity activity;

    ActivityPaySuccessCallback(OrderInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(ActivityPaySuccessResponse response) {
        super.onResponse(response);
        // With requestCount at 2, an unsuccessful reply takes the retry branch, while at 3 the
        // same reply is treated as success.
        if (response.isSuccess() || activity.requestCount >= 3) {
            CommonUtils.showToast(activity, "报名活动成功!");
            try {
                activity.openConversation(activity.channelId, activity.sayHiType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent data = new Intent();
            // The paySuccess extra sets this finish apart from the bare RESULT_OK that the failure
            // paths set without data.
            data.putExtra("paySuccess", true);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            activity.loadJoinedActivities();
        }
    }
}
