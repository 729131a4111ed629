/*
 * Network error path of the club invitation: after the base listener handles the Volley error, the
 * message is only logged under "mm". No toast is shown here and the chooser stays open.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;

/**
 * 邀请好友加入圈子
 */
class ClubInviteErrorCallback extends NetworkErrorListener {

    final ContactsChooseActivity activity;

    ClubInviteErrorCallback(ContactsChooseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        LogUtil.debug("mm", "error = " + error.getMessage());
    }
}
