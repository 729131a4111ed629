/*
 * Success handler for InviteCall. After the base listener runs, a successful response shows a
 * toast; an unsuccessful one adds nothing here.
 */
package im.velnetro.colorful.activity;

import com.velnetro.api.response.RolesMobileInviteResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

/** The invite from PhoneManagerActivity was recorded. */
class PhoneManagerInviteCallback extends ApiResponseListener<RolesMobileInviteResponse> {

    final PhoneManagerActivity activity;

    PhoneManagerInviteCallback(PhoneManagerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onResponse(RolesMobileInviteResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // With the application context, the toast still shows if the screen has already
            // closed.
            CommonUtils.showToast(activity.getApplicationContext(), "邀请成功");
        }
    }
}
