/*
 * Handles a failed Weixin token request from WeixinLoginHelper.sendGetRequest by showing an
 * authorization-failure toast and closing the progress indicator, which ends the login attempt.
 */
package im.velnetro.colorful.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;

class WeixinErrorListener implements Response.ErrorListener{
    final WeixinLoginHelper loginHelper;
    WeixinErrorListener(WeixinLoginHelper loginHelper){
        this.loginHelper=loginHelper;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils.showToast(ColorfulApplication.getAppContext(), "微信授权失败");
        loginHelper.activity.dismissProgress();
    }
}
