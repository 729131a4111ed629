/*
 * Handles the reply to a phone invite. Success shows a toast through the application context,
 * while failure only logs the server message at debug level, so the user sees nothing.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.RolesMobileInviteResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;

class PhoneInviteCallback extends ApiResponseListener<RolesMobileInviteResponse> {
    final PhoneInviteActivity activity;
    PhoneInviteCallback(PhoneInviteActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(RolesMobileInviteResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // The application context lets the toast show even if the activity has been finished
            // by the time the reply arrives.
            CommonUtils.showToast(activity.getApplicationContext(), "邀请成功");
        } else {
            LogUtil.debug(getClass().getSimpleName(), "msg = " + response.getMsg());
        }
    }
}
