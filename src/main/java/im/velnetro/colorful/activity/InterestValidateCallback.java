/*
 * Handles the check of whether the user may create a role in one interest. The progress indicator
 * is dismissed on every reply. On success, a true flag starts role creation for the stored
 * interest id, and a false flag shows the pass-purchase dialog.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.RolesValidateCreateResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class InterestValidateCallback extends ApiResponseListener<RolesValidateCreateResponse> {
    final ScanInterestInfoActivity activity;
    final long interestId;

    InterestValidateCallback(ScanInterestInfoActivity activity, Context context, long interestId) {
        super(context);
        this.activity = activity;
        this.interestId = interestId;
    }

    @Override
    public void onResponse(RolesValidateCreateResponse response) {
        super.onResponse(response);
        this.activity.dismissProgress();
        if (response.isSuccess()) {
            if (response.getIsCreate().booleanValue()) {
                this.activity.createRole(this.interestId);
            } else {
                this.activity.showBuyPassDialog();
            }
        }
    }
}
