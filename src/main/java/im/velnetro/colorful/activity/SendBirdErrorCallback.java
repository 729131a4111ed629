/*
 * Handles a failed network request from the send screen. It dismisses the progress indicator
 * first, logs the error message, and then hands the error to the base listener's own handling.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;

/**
 * Desc: 发送飞鸽网络请求失败回调监听
 */
class SendBirdErrorCallback extends NetworkErrorListener {
    final SendBirdMsgActivity activity;

    SendBirdErrorCallback(SendBirdMsgActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.dismissProgress();
        LogUtil.debug("SendBirdMsgActivity", "error = " + error.getMessage());
        super.onErrorResponse(error);
    }
}
