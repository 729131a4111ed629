/*
 * Listens for the response to demoting one club manager. The member to drop is captured at
 * construction, so each request needs its own instance.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.response.ClubMembersUpdateResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.AppUtil;

/**
 * On success drops the demoted manager from the list and updates the count; otherwise toasts.
 */
class DemoteCallback extends ApiResponseListener<ClubMembersUpdateResponse> {
    final ClubSettingManagerActivity activity;
    /**
     * The manager named in the request; it leaves activity.managers only once the server reports
     * success.
     */
    final ClubMember member;

    DemoteCallback(ClubSettingManagerActivity activity, Context context, ClubMember member) {
        super(context);
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onResponse(ClubMembersUpdateResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            activity.managers.remove(member);
            activity.memberAdapter.notifyDataSetChanged();
            // The removal above runs first, so the hint shows the new count. Example: 4 managers
            // minus the demoted one passes "3" into countHintFormat.
            activity.hintText.setText(String.format(activity.countHintFormat, String.valueOf(activity.managers.size())));
        } else {
            AppUtil.showToast(activity, "撤销失败");
        }
    }
}
