/*
 * Success side of the client info call. A successful answer with a non-empty live chat IP replaces
 * ColorfulApplication.chatIp; any other answer leaves it as it was.
 */
package im.velnetro.colorful.login;

import android.content.Context;
import android.text.TextUtils;

import com.velnetro.api.response.ClientInfoResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiResponseListener;

/**
 * Keeps the chat server address the client info names.
 */
class ClientInfoSuccessListener extends ApiResponseListener<ClientInfoResponse> {
    final WeixinLoginHelper loginHelper;

    ClientInfoSuccessListener(WeixinLoginHelper loginHelper, Context context, boolean showProgress) {
        super(context);
        this.loginHelper = loginHelper;
    }

    /** Runs beside the login steps, so the progress they show is left alone. */
    @Override
    public void onResponse(ClientInfoResponse response) {
        if (response.isSuccess() && !TextUtils.isEmpty(response.getLiveChatIp())) {
            // A shared static field, so the answer that arrives last decides the address.
            ColorfulApplication.chatIp = response.getLiveChatIp();
        }
    }
}
