/*
 * Handles the reply to binding a phone number. On success it stores the number under the
 * "bind_mobile" preference before asking the activity to show it, then shows a toast. On failure
 * it only shows a toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.UsersMobileBindResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.PrefsUtil;

/** On success the phone is remembered as the bound one and shown. */
class MobileBindCallback extends ApiResponseListener<UsersMobileBindResponse> {
    final AccountInfoActivity activity;
    /**
     * The number that was sent; this, not anything read from the response, is what gets saved.
     */
    final String mobile;

    MobileBindCallback(AccountInfoActivity activity, Context context, String mobile) {
        super(context);
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(UsersMobileBindResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            PrefsUtil.putString("bind_mobile", mobile);
            activity.showBoundMobile();
            CommonUtils.showToast(activity, "绑定成功");
        } else {
            CommonUtils.showToast(activity, "绑定失败");
        }
    }
}
