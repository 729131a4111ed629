/*
 * Network-error handler for PhoneManagerActivity's requests. After the base listener runs, it logs
 * the error message at debug level under this class's simple name and leaves the activity
 * unchanged.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;

class PhoneManagerErrorCallback extends NetworkErrorListener {
    final PhoneManagerActivity activity;
    PhoneManagerErrorCallback(PhoneManagerActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        LogUtil.debug(this.getClass().getSimpleName(), "msg = " + error.getMessage());
    }
}
