/*
 * The failure path of the WeChat user-info request: it takes down the progress overlay of the
 * helper's activity and shows a long failure toast.
 */
package im.velnetro.colorful.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import im.velnetro.colorful.app.ColorfulApplication;

import android.widget.Toast;

class WeixinUserInfoErrorListener implements Response.ErrorListener {
    /**
     * Gives access to the helper's activity, whose overlay is dismissed.
     */
    final WeixinLoginHelper loginHelper;

    WeixinUserInfoErrorListener(WeixinLoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loginHelper.activity.dismissProgress();
        Toast.makeText(ColorfulApplication.getAppContext(), "获取用户信息失败", Toast.LENGTH_LONG).show();
    }
}
