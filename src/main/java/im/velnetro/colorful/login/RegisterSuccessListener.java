/*
 * Success side of the WeChat account registration, built by WeixinLoginHelper with the openid and
 * access token that WeChat returned. On success it stores the token, the user id and the openid as
 * login name, and starts the client info call. It then either selects the role that
 * ThirdPartySignIn.roleOf finds or fetches the WeChat profile.
 */
package im.velnetro.colorful.login;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RegisterV2CreateWxuserResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.PrefsUtil;

/**
 * The WeChat account is known to the server (created or found again): its session is kept and the
 * chat address loaded. A user who already has a role on this device goes on with it; a new one
 * first gets the WeChat profile, for CreateRoleActivity.
 */
class RegisterSuccessListener extends ApiResponseListener<RegisterV2CreateWxuserResponse> {
    final WeixinLoginHelper loginHelper;
    final String openid;
    final String accessToken;

    RegisterSuccessListener(WeixinLoginHelper loginHelper, Context context, boolean showProgress,
            String openid, String accessToken) {
        super(context);
        this.loginHelper = loginHelper;
        this.openid = openid;
        this.accessToken = accessToken;
    }

    @Override
    public void onResponse(RegisterV2CreateWxuserResponse response) {
        super.onResponse(response);
        // A failed answer ends the login here, showing the server's message when there is one.
        if (!response.isSuccess()) {
            if (!TextUtils.isEmpty(response.getMsg())) {
                Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        long uid = response.getUser().getId();
        ColorfulApplication.setToken(response.getToken());
        // The numeric id is stored as text.
        ColorfulApplication.setUserId(String.valueOf(uid));
        PrefsUtil.putString("login_username", openid);
        // Runs beside the remaining steps; its result only changes the chat address.
        loginHelper.loadClientInfo();

        // Progress is shown again to cover the role or profile request that follows.
        loginHelper.activity.showProgress();
        UserRole role = ThirdPartySignIn.roleOf(uid);
        if (role != null) {
            loginHelper.selectRole(role);
        } else {
            loginHelper.fetchWeixinUserInfo(openid, accessToken, uid);
        }
    }
}
