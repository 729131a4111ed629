/*
 * Receives the Weixin token-exchange response, reads access_token and openid from it, and hands
 * them to WeixinLoginHelper.registerWeixinUser.
 */
package im.velnetro.colorful.login;

import com.android.volley.Response;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WeixinTokenListener implements Response.Listener<String>{
    final WeixinLoginHelper loginHelper;

    WeixinTokenListener(WeixinLoginHelper loginHelper){
        this.loginHelper =loginHelper;
    }

    @Override
    public void onResponse(String s) {
        JSONObject jsonObject= null;
        try {
            jsonObject = new JSONObject(s);
            // optString returns an empty string for a missing key, so a JSON error body still
            // reaches registration with empty values; only unparsable text takes the catch branch.
            String token=jsonObject.optString("access_token");
            String openid=jsonObject.optString("openid");
            loginHelper.registerWeixinUser(openid,token);
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtils.showToast(ColorfulApplication.getAppContext(), "微信授权失败");
            loginHelper.activity.dismissProgress();
        }
    }
}
