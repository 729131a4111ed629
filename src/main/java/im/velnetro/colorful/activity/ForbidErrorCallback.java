/*
 * Network-error handler for silence requests in ClubSettingForbidActivity. After the base error
 * handling it unchecks the all-forbid switch, so a failed request leaves it showing as off.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class ForbidErrorCallback extends NetworkErrorListener {
    final ClubSettingForbidActivity activity;

    ForbidErrorCallback(ClubSettingForbidActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        activity.setAllForbidChecked(false);
    }
}
