/*
 * Network error listener for VerifyActivity's friend application: the base listener handles the
 * error first, then a failure toast is shown.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;

/**
 * The friend application from VerifyActivity failed; the screen stays open so it can be sent again.
 */
class VerifyErrorCallback extends NetworkErrorListener {

    final VerifyActivity activity;

    VerifyErrorCallback(VerifyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        // The toast uses the application context, so it does not depend on the activity's window.
        CommonUtils.showToast(activity.getApplicationContext(), "好友申请发送失败");
    }
}
