/*
 * On a network failure while loading a club profile, shows a load-failed toast through the
 * application context and then runs the base handling. No views are touched, so a profile already
 * on screen stays.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.AppUtil;

class ClubProfileErrorCallback extends NetworkErrorListener{
    final ClubInfoActivity activity;

    ClubProfileErrorCallback(ClubInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        AppUtil.showToast(activity.getApplicationContext(), "数据加载失败");
        super.onErrorResponse(error);
    }
}
