/*
 * Handles the reply to a join-club application from ClubInfoActivity. On success it records a
 * JoinClub analytics event with value 1 and shows the apply-success toast. It then sets the bottom
 * action text to "applied", hides its icon and disables bottom_club_action so it cannot be tapped
 * again. A failed reply is left to the base listener.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;

import com.velnetro.api.response.ClubsMembersApplyResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.AppUtil;
import im.velnetro.company.juncai.R;

class JoinClubCallback extends ApiResponseListener<ClubsMembersApplyResponse> {
    final ClubInfoActivity activity;

    JoinClubCallback(ClubInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(ClubsMembersApplyResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            com.umeng.analytics.MobclickAgent.onEventValue(activity, "JoinClub", null, 1);
            AppUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.apply_success));
            activity.bottomActionText.setText("已申请");
            activity.bottomActionIcon.setVisibility(View.GONE);
            activity.findViewById(R.id.bottom_club_action).setEnabled(false);
        }
    }
}
