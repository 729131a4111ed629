/*
 * Handles the result of a friend request sent from the radar detail panel for one user id. On
 * success it hides the panel and, unless the user is already a friend, advances their entry in the
 * activity's role-status map. A user who had already asked to befriend me (2) becomes a friend (1)
 * with the friend icon. Anyone else becomes pending (3) with the waiting icon.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnetro.api.response.FriendsApplyResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.company.juncai.R;

class RadarFriendApplyCallback extends ApiResponseListener<FriendsApplyResponse> {
    final LeidaActivity activity;
    final long userId;

    RadarFriendApplyCallback(LeidaActivity activity, Context context, long userId) {
        super(context);
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onResponse(FriendsApplyResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            activity.detailPanel.setVisibility(View.GONE);
            //1 是朋友  2是向我请求加好友 0是没关系  3是我请求加对方为好友
            if (activity.roleStatusMap.get(userId) != 1) {
                if (activity.roleStatusMap.get(userId) == 2) {//对方已经申请加我为好友,所以我的请求直接通过
                    ImageView imageView = (ImageView) activity.radarContainer.findViewWithTag(userId);
                    imageView.setImageResource(R.drawable.icon_radar_isfriend);
                    activity.roleStatusMap.remove(userId);
                    activity.roleStatusMap.put(userId, 1);
                } else {
                    ImageView imageView = (ImageView) activity.radarContainer.findViewWithTag(userId);
                    imageView.setImageResource(R.drawable.icon_radar_wait);
                    activity.roleStatusMap.remove(userId);
                    activity.roleStatusMap.put(userId, 3);

                }
                // Both branches end with the status image visible, because RadarUsersCallback
                // hides it for users who are not friends.
                activity.radarContainer.findViewWithTag(userId).setVisibility(View.VISIBLE);
            }
        }
    }

}
