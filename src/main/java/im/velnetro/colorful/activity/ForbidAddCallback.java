/*
 * Handles a silence-add reply for ClubSettingForbidActivity. On success the all-forbid switch is
 * checked. On a server-side failure a toast is shown and the switch keeps its current state.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.SilenceAddResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.AppUtil;

class ForbidAddCallback extends ApiResponseListener<SilenceAddResponse> {
    final ClubSettingForbidActivity activity;

    ForbidAddCallback(ClubSettingForbidActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(SilenceAddResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            activity.setAllForbidChecked(true);
        } else {
            AppUtil.showToast(activity, "服务器出错");
        }
    }
}
