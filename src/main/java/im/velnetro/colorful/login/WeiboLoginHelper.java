/*
 * Connects the login screen's Weibo button to Weibo's authorization and turns a granted
 * authorization into an app session. The constructor gives the button an AuthInfo with this object
 * as listener, and Weibo then calls back exactly one of onComplete, onWeiboException or onCancel.
 * Only onComplete with a valid session and a uid goes on, to registerWeiboUser, which posts the
 * account to the server. A successful answer hands the server's user id and token to
 * ThirdPartySignIn.onSignedIn, and every other path ends in a toast.
 */
package im.velnetro.colorful.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.velnetro.api.request.RegisterV2CreateWeibouserCall;
import com.velnetro.api.request.RegisterV2CreateWeibouserRequest;
import com.velnetro.api.response.RegisterV2CreateWeibouserResponse;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.DeviceInfoProvider;
import im.velnetro.colorful.widget.LoginButton;
import im.velnetro.company.juncai.R;

/**
 * Sign-in with Weibo through the login screen's Weibo button: Weibo gives the uid, the server
 * registers (or finds) the Weibo account under it, then ThirdPartySignIn goes on.
 */
public class WeiboLoginHelper implements WeiboAuthListener {
    /**
     * Used for resources, toasts, the progress overlay and sending the request; the helper keeps
     * it for its whole life.
     */
    private final BaseActivity activity;

    public WeiboLoginHelper(BaseActivity activity, LoginButton button) {
        this.activity = activity;
        // The app key and redirect URL come from string resources, and "all" is the scope asked of
        // Weibo.
        AuthInfo authInfo = new AuthInfo(activity, activity.getString(R.string.weibo_app_key),
                activity.getString(R.string.weibo_redirect_url), "all");
        button.setWeiboAuthInfo(authInfo, this);
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
        // An invalid session, or one that carries no uid, stops here with the failure toast, so
        // the server is never called with an empty login name.
        if (!token.isSessionValid() || TextUtils.isEmpty(token.getUid())) {
            Toast.makeText(activity, "微博登录失败", Toast.LENGTH_SHORT).show();
            return;
        }
        registerWeiboUser(token.getUid());
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Toast.makeText(activity, "微博登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "已取消微博登录", Toast.LENGTH_SHORT).show();
    }

    private void registerWeiboUser(final String uid) {
        DeviceInfoProvider device = new DeviceInfoProvider(activity);
        // The Weibo uid becomes the login name, and ThirdPartySignIn.randomPassword derives the
        // password from that same uid.
        RegisterV2CreateWeibouserRequest request = new RegisterV2CreateWeibouserRequest("");
        request.setLoginName(uid);
        request.setPassword(ThirdPartySignIn.randomPassword(uid));
        // The device id and device info are sent along with the registration.
        request.setRegistImei(device.getDeviceId());
        request.setDeviceInfo(device.getDeviceInfo().toString());
        activity.executeRequest(new RegisterV2CreateWeibouserCall(request,
                new ApiResponseListener<RegisterV2CreateWeibouserResponse>(activity) {
                    @Override
                    public void onResponse(RegisterV2CreateWeibouserResponse response) {
                        // super hides the progress overlay before the answer is read, so the
                        // showProgress below puts up a fresh overlay for the sign-in that follows.
                        super.onResponse(response);
                        if (response.isSuccess()) {
                            activity.showProgress();
                            ThirdPartySignIn.onSignedIn(activity, response.getUser().getId(),
                                    response.getToken(), uid);
                        } else if (!TextUtils.isEmpty(response.getMsg())) {
                            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new NetworkErrorListener(activity)));
    }
}
