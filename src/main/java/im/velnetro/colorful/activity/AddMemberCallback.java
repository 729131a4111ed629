/*
 * Handles the server reply to adding a club member for ClubNormalMembersActivity. On success it
 * serializes the member to JSON under the "club_role" extra, sets that as the activity's OK result
 * and closes the screen. On a failed reply the screen stays open and shows a failure toast.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.response.ClubMembersUpdateResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.AppUtil;
import im.velnetro.colorful.util.JsonUtil;

class AddMemberCallback extends ApiResponseListener<ClubMembersUpdateResponse> {
    final ClubNormalMembersActivity activity;
    final ClubMember member;

    AddMemberCallback(ClubNormalMembersActivity activity, Context context, ClubMember member) {
        super(context);
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onResponse(ClubMembersUpdateResponse response) {
        super.onResponse(response);
        // A null response counts as a failure here and leads to the toast instead of the result
        // path.
        if (response != null && response.isSuccess()) {
            Intent data = new Intent();
            data.putExtra("club_role", JsonUtil.toJson(member));
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            AppUtil.showToast(activity, "添加失败");
        }
    }
}
