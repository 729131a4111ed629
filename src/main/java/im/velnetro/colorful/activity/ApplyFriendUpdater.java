/*
 * Marks a radar user who sent a friend request. Unless the activity's role-status map already
 * records them as a friend (1), it switches their status image to the greeting icon, stores status
 * 2 and makes the image visible.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.ImageView;

import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.company.juncai.R;

class ApplyFriendUpdater implements Runnable {
    final LeidaActivity activity;
    final ApplyFriend friend;

    ApplyFriendUpdater(LeidaActivity activity, ApplyFriend friend) {
        this.activity = activity;
        this.friend = friend;
    }

    @Override
    public void run() {
        // The status image is found by the role-id tag that RadarUsersCallback sets on each slot's
        // status image.
        if (activity.roleStatusMap.get(friend.getRid()) != 1) {//1 是朋友  2是向我请求加好友 0是没关系  3是我请求加对方为好友

            LogUtil.debug("mm", "mRoleId2 = " + friend.getRid());
            ImageView imageView = (ImageView) activity.radarContainer.findViewWithTag(friend.getRid());
            imageView.setImageResource(R.drawable.icon_radar_hi);
            activity.roleStatusMap.remove(friend.getRid());
            activity.roleStatusMap.put(friend.getRid(), 2);
            activity.radarContainer.findViewWithTag(friend.getRid()).setVisibility(View.VISIBLE);
        }
    }
}
