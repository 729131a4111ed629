/*
 * Handles a failed login network request: it runs the parent's shared network error handling, then
 * closes the login screen's progress indicator, and shows a login-failure toast only while the
 * network is up.
 */
package im.velnetro.colorful.login;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.receiver.NetworkDetectorReceiver;
import im.velnetro.colorful.util.CommonUtils;

/**
 * the error callback for login procedure
 */
 class LoginErrorListener extends NetworkErrorListener {
    final WeixinLoginHelper loginHelper;
     LoginErrorListener(WeixinLoginHelper loginHelper,Context context){
        super(context);
        this.loginHelper=loginHelper;

    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        loginHelper.activity.dismissProgress();
        // When the device is offline, no toast is shown here.
        if (NetworkDetectorReceiver.isNetworkAvailable()) {
            CommonUtils.showToast(ColorfulApplication.getAppContext(), "登录失败");
        }
    }
}
