/*
 * Success callback for adding a silence from ForbidTimeActivity. The duration it was built with
 * goes back to the caller only when the server reports success; a failure keeps the screen open
 * with an error toast.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velnetro.api.response.SilenceAddResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.AppUtil;

/**
 * On success returns RESULT_OK with the chosen duration (ms) under "extra_time" and closes.
 */
class ForbidTimeResponseListener extends ApiResponseListener<SilenceAddResponse> {
    final ForbidTimeActivity activity;
    final long time;

    ForbidTimeResponseListener(ForbidTimeActivity activity, Context context, long time) {
        super(context);
        this.activity = activity;
        this.time = time;
    }

    @Override
    public void onResponse(SilenceAddResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            Intent data = new Intent();
            // time is the value given at construction and is not read from the response.
            data.putExtra("extra_time", time);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            AppUtil.showToast(activity, "服务器出错");
        }
    }
}
