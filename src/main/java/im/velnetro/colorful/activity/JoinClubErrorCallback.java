/*
 * On a network failure of the join-club request, runs the base error handling, shows the
 * apply-failed string as a toast and logs the Volley message under the ClubInfoActivity tag. The
 * bottom action is not disabled on this path, so it can still be tapped.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.AppUtil;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.company.juncai.R;

class JoinClubErrorCallback extends NetworkErrorListener {
    final ClubInfoActivity activity;

    JoinClubErrorCallback(ClubInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        AppUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.apply_failed));
        LogUtil.log("ClubInfoActivity", "error = " + error.getMessage());
    }
}
