package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.RolesValidateCreateResponse;

import im.velnetro.colorful.net.ApiResponseListener;

/**
 * Caches whether the user may create a role, and goes on with the flow only when showProgress2 is
 * set.
 */
class RoleValidateCallback extends ApiResponseListener<RolesValidateCreateResponse> {
    final RoleManageActivity activity5;
    final boolean showProgress2;

    RoleValidateCallback(RoleManageActivity activity, Context context, boolean showProgress) {
        super(context);
        this.activity5 = activity;
        this.showProgress2 = showProgress;
    }

    @Override
    public void onResponse(RolesValidateCreateResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // loaded changes only on success, so a failed response keeps the previous value.
            this.activity5.loaded = response.getIsCreate();
        }
        // A null value, never answered, is treated like true and goes on to choosing an interest.
        if (this.activity5.loaded == null || this.activity5.loaded.booleanValue()) {
            if (this.showProgress2) {
                this.activity5.startChooseInterest();
            }
        } else if (this.showProgress2) {
            this.activity5.showBuyPassDialog();
        }
    }
}
