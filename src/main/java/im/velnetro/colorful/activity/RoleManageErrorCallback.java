package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

/**
 * On a network error the flow goes on to choosing an interest when showProgress3 is set, as if
 * creation were allowed.
 */
class RoleManageErrorCallback extends NetworkErrorListener {
    final RoleManageActivity activity6;
    final boolean showProgress3;

    RoleManageErrorCallback(RoleManageActivity activity, Context context, boolean showProgress) {
        super(context);
        this.activity6 = activity;
        this.showProgress3 = showProgress;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        if (this.showProgress3) {
            this.activity6.startChooseInterest();
        }
    }
}
