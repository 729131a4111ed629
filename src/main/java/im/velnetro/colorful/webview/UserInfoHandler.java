/*
 * Bridge handler that builds its JSON answer from the application's static session getters and
 * calls the callback exactly once, whatever happened.
 */
package im.velnetro.colorful.webview;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.app.ColorfulApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getUserInfo: answers the page with the signed-in user and current role
 * ({success:1, userInfo:{uid, rid, iid, iname, nickname, headImg, sex, token}}), or success 0 when
 * nobody is signed in.
 */
class UserInfoHandler implements BridgeHandler {
    final MyBridegeWebView webView;

    UserInfoHandler(MyBridegeWebView bridegeWebView) {
        this.webView = bridegeWebView;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        JSONObject jsonObject = new JSONObject();
        try {
            UserRole role = ColorfulApplication.getCurrentRole();
            // Only the role decides: with no role the answer is {"success":0}, and neither uid nor
            // token is sent.
            if (role == null) {
                jsonObject.put("success", 0);
            } else {
                jsonObject.put("success", 1);
                JSONObject userInfo = new JSONObject();
                // uid and token come from the application, and the remaining fields come from the
                // role.
                userInfo.put("uid", ColorfulApplication.getUid());
                userInfo.put("rid", role.getId());
                userInfo.put("iid", role.getInterestId());
                userInfo.put("iname", role.getInterestName());
                userInfo.put("nickname", role.getNickname());
                userInfo.put("headImg", role.getImgPath());
                userInfo.put("sex", role.getSex());
                userInfo.put("token", ColorfulApplication.getToken());
                jsonObject.put("userInfo", userInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the catch as well, so a JSONException still answers the page, carrying
        // whatever was put before the failure.
        function.onResult(jsonObject.toString());
    }
}
