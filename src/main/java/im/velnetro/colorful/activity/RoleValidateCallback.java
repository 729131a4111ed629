/*
 * Handles the role-creation check on the role management screen. The answer is kept in the
 * activity's loaded field and persists across calls, so a reply that is not successful reuses the
 * last stored answer.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.RolesValidateCreateResponse;

import im.velnetro.colorful.net.ApiResponseListener;

/**
 * Caches whether the user may create a role, and goes on with the flow only when showProgress is
 * set.
 */
class RoleValidateCallback extends ApiResponseListener<RolesValidateCreateResponse> {
    final RoleManageActivity activity;
    final boolean showProgress;

    RoleValidateCallback(RoleManageActivity activity, Context context, boolean showProgress) {
        super(context);
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onResponse(RolesValidateCreateResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // Only a successful reply updates the stored flag.
            this.activity.loaded = response.getIsCreate();
        }
        // A null flag counts as allowed. For example, if loaded is still null, the reply fails and
        // showProgress is true, the flow goes on to choosing an interest.
        if (this.activity.loaded == null || this.activity.loaded.booleanValue()) {
            if (this.showProgress) {
                this.activity.startChooseInterest();
            }
        } else if (this.showProgress) {
            this.activity.showBuyPassDialog();
        }
    }
}
