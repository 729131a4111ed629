/*
 * Handles a network failure of a friend request from the scanned-role screen. The inherited error
 * handling runs, then a fixed failure toast is shown through the application context, and the
 * activity stays open.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;

class FriendApplyErrorCallback extends NetworkErrorListener {

    FriendApplyErrorCallback(ScanRoleInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyerror)
    {
        super.onErrorResponse(volleyerror);
        CommonUtils.showToast(activity.getApplicationContext(), "\u597d\u53cb\u7533\u8bf7\u53d1\u9001\u5931\u8d25");
    }

    final ScanRoleInfoActivity activity;
}
