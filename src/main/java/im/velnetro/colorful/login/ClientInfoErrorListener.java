/*
 * Error side of the client info call. It overrides onErrorResponse without calling super, so the
 * base class's handling never runs and the failure is only logged under the tag ClientInfo.
 */
package im.velnetro.colorful.login;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;

/**
 * Client info runs beside the login: without it the chat address stays as it was, and the login
 * goes on, so nothing is shown.
 */
class ClientInfoErrorListener extends NetworkErrorListener {
    final WeixinLoginHelper loginHelper;

    ClientInfoErrorListener(WeixinLoginHelper loginHelper, Context context) {
        super(context);
        this.loginHelper = loginHelper;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("ClientInfo", "client info failed: " + error);
    }
}
