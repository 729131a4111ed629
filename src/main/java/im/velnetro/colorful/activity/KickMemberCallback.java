/*
 * Applies a kick reply in ClubMembersActivity. On success the member is removed from both the
 * adapter and the activity's memberList, and the list is redrawn before onMemberListChanged runs.
 * A failed reply shows the kick-failed toast and logs the server message and code.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.response.ClubsMembersRemoveResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.AppUtil;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.company.juncai.R;

class KickMemberCallback extends ApiResponseListener<ClubsMembersRemoveResponse> {
    final ClubMembersActivity activity;
    final ClubMember member;

    KickMemberCallback(ClubMembersActivity activity, Context context, final ClubMember member) {
        super(context);
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onResponse(ClubsMembersRemoveResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            AppUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.kick_success));
            activity.memberAdapter.removeItem(member);
            // memberList is searched by role id rather than object identity, so an instance with
            // an equal id is found as well. The break right after remove() stops the for-each loop
            // from going on over the changed list, and only the first match is removed.
            for (ClubMember member : activity.memberList) {
                // The loop variable shadows the field, hence this.member. longValue() compares the
                // ids by value rather than as Long references.
                if (member.getRole().getId().longValue() == this.member.getRole().getId().longValue()) {
                    activity.memberList.remove(member);
                    break;
                }
            }
            activity.memberAdapter.notifyDataSetChanged();
            activity.onMemberListChanged();
        } else {
            AppUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.kick_failed));
            LogUtil.log("ClubMembersActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
        }
    }
}
