/*
 * On a network failure of a request from the scanned-role screen, runs the inherited error
 * handling. It then dismisses the activity's progress indicator so the indicator does not stay up
 * after the request has ended.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class RoleValidateErrorCallback extends NetworkErrorListener {

    RoleValidateErrorCallback(ScanRoleInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyerror)
    {
        super.onErrorResponse(volleyerror);
        activity.dismissProgress();
    }

    final ScanRoleInfoActivity activity;
}
