/*
 * Handles the answer to the request that sends a mobile-binding code. After the base listener's
 * handling, it shows a success or failure toast on AccountInfoActivity.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.UsersBindmobileSendResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

/** Says whether the binding code went out to the phone. */
class BindMobileSendCallback extends ApiResponseListener<UsersBindmobileSendResponse> {
    final AccountInfoActivity activity;

    /**
     * The toast is shown on activity, while context goes to the base listener; the two may be
     * different objects.
     */
    BindMobileSendCallback(AccountInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(UsersBindmobileSendResponse response) {
        super.onResponse(response);
        CommonUtils.showToast(activity, response.isSuccess() ? "验证码已发送" : "验证码发送失败");
    }
}
