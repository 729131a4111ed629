/*
 * Error listener for the account management screen: it keeps the base listener's handling of a
 * Volley error, then logs the error message tagged with this class's simple name.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;

class AccountManageErrorCallback extends NetworkErrorListener {

    final AccountManageActivity activity;

    AccountManageErrorCallback(AccountManageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError msg) {
        super.onErrorResponse(msg);
        LogUtil.debug(getClass().getSimpleName(), "error = " + msg.getMessage());
    }
}
