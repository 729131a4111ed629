package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

/**
 * On a network error the flow goes on to choosing an interest when showProgress is set, as if
 * creation were allowed.
 */
class RoleManageErrorCallback extends NetworkErrorListener {
    final RoleManageActivity activity;
    final boolean showProgress;

    RoleManageErrorCallback(RoleManageActivity activity, Context context, boolean showProgress) {
        super(context);
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        if (this.showProgress) {
            this.activity.startChooseInterest();
        }
    }
}
