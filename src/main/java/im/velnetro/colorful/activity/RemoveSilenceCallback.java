/*
 * Handles the reply to lifting one member's silence in ClubSettingForbidActivity. On success the
 * captured SilenceMember is removed from the adapter, the list is redrawn and a success toast
 * appears. The hint view is hidden once the adapter holds no entries. A server-side failure only
 * shows a toast and keeps the entry.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.SilenceMember;
import com.velnetro.api.response.SilenceDeleteResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.AppUtil;

class RemoveSilenceCallback extends ApiResponseListener<SilenceDeleteResponse> {
    final ClubSettingForbidActivity activity;
    final SilenceMember member;

    RemoveSilenceCallback(ClubSettingForbidActivity activity, Context context, final SilenceMember member) {
        super(context);
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onResponse(SilenceDeleteResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            activity.memberAdapter.removeItem(member);
            activity.memberAdapter.notifyDataSetChanged();
            if (activity.memberAdapter.getCount() == 0) {
                activity.hintView.setVisibility(View.GONE);
            }
            AppUtil.showToast(activity, "解除禁言成功");
        } else {
            AppUtil.showToast(activity, "服务器出错");
        }
    }
}
