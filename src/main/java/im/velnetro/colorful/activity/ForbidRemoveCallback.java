/*
 * Handles a silence-delete reply for ClubSettingForbidActivity, where success unchecks the
 * all-forbid switch. A server-side failure only shows a toast, so the switch keeps whatever state
 * it had.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.SilenceDeleteResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.AppUtil;

class ForbidRemoveCallback extends ApiResponseListener<SilenceDeleteResponse> {
    final ClubSettingForbidActivity activity;

    ForbidRemoveCallback(ClubSettingForbidActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(SilenceDeleteResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            activity.setAllForbidChecked(false);
        } else {
            AppUtil.showToast(activity, "服务器出错");
        }
    }
}
