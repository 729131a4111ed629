/*
 * On a network failure of the kick request, runs the base error handling, shows the kick-failed
 * toast and logs the Volley message under the ClubMembersActivity tag. Nothing is removed on this
 * path, so the member stays in the adapter and in memberList.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.AppUtil;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.company.juncai.R;

class KickMemberErrorCallback extends NetworkErrorListener {
    final ClubMembersActivity activity;

    KickMemberErrorCallback(ClubMembersActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        AppUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.kick_failed));
        LogUtil.log("ClubMembersActivity", "msg = " + error.getMessage());
    }
}
