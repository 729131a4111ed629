/*
 * Drives the QQ sign-in: login opens QQ's authorization through QqShare's Tencent instance, and
 * its listener turns the JSON answer into an openid or a toast. registerQqUser then posts a
 * create-QQ-user request carrying the openid as login name, a generated password and the device's
 * id and info. On success it shows progress and hands the user id, token and openid to
 * ThirdPartySignIn.onSignedIn. Network failures go to NetworkErrorListener.
 */
package im.velnetro.colorful.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.velnetro.api.request.RegisterV2CreateQquserCall;
import com.velnetro.api.request.RegisterV2CreateQquserRequest;
import com.velnetro.api.response.RegisterV2CreateQquserResponse;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.DeviceInfoProvider;

import org.json.JSONObject;

/**
 * Sign-in with QQ: QQ gives the openid, the server registers (or finds) the QQ account under it,
 * then ThirdPartySignIn goes on.
 */
public class QqLoginHelper {

    public void login(final BaseActivity activity) {
        QqShare.tencent(activity).login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // optString returns an empty string rather than null when the key is missing, so
                // the check below covers both a missing and an empty openid.
                String openid = ((JSONObject) response).optString("openid");
                if (TextUtils.isEmpty(openid)) {
                    Toast.makeText(activity, "QQ登录失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                registerQqUser(activity, openid);
            }

            @Override
            public void onError(UiError error) {
                Toast.makeText(activity, "QQ登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "已取消QQ登录", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void registerQqUser(final BaseActivity activity, final String openid) {
        DeviceInfoProvider device = new DeviceInfoProvider(activity);
        // No session token exists before sign-in, so none is given to the request.
        RegisterV2CreateQquserRequest request = new RegisterV2CreateQquserRequest("");
        request.setLoginName(openid);
        // Each sign-in sends a newly generated random password, made by
        // ThirdPartySignIn.randomPassword from the openid.
        request.setPassword(ThirdPartySignIn.randomPassword(openid));
        request.setRegistImei(device.getDeviceId());
        // The device info object is sent in its string form.
        request.setDeviceInfo(device.getDeviceInfo().toString());
        activity.executeRequest(new RegisterV2CreateQquserCall(request,
                new ApiResponseListener<RegisterV2CreateQquserResponse>(activity) {
                    @Override
                    public void onResponse(RegisterV2CreateQquserResponse response) {
                        // The base listener's handling runs before the success check.
                        super.onResponse(response);
                        if (response.isSuccess()) {
                            // Progress stays up through onSignedIn, which either sends the role
                            // request or dismisses the progress before opening CreateRoleActivity.
                            activity.showProgress();
                            ThirdPartySignIn.onSignedIn(activity, response.getUser().getId(),
                                    response.getToken(), openid);
                        } else if (!TextUtils.isEmpty(response.getMsg())) {
                            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new NetworkErrorListener(activity)));
    }
}
