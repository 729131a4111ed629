/*
 * Network-error handler for the payment follow-up. Once activity.requestCount is at least 3 it
 * treats the join as done: it shows the success toast, opens the conversation and returns
 * RESULT_OK with a paySuccess extra. Below 3 it calls loadJoinedActivities again.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;

import org.json.JSONException;

class ActivityPayErrorCallback extends NetworkErrorListener {
    final OrderInfoActivity activity;

    ActivityPayErrorCallback(OrderInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        if (activity.requestCount >= 3) {
            CommonUtils.showToast(activity, "报名活动成功!");
            try {
                activity.openConversation(activity.channelId, activity.sayHiType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent data = new Intent();
            data.putExtra("paySuccess", true);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            activity.loadJoinedActivities();
        }
    }
}
