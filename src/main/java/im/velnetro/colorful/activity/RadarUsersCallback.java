/*
 * Fills LeidaActivity's radar with nearby users from an LBS response. New users not yet shown are
 * appended to the activity's radarRoles list until it holds more than nine. A pass over that list
 * then gives each role not yet shown a free radar slot and plays the found sound. It also loads
 * the role's circular avatar and name, tags its status image with the role id, seeds its
 * role-status entry from the friend flag and installs a RadarRoleClickListener. shownRoleIds and
 * roleStatusMap are shared with the friend-update runnables and callbacks.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.LocationRoles;
import com.velnetro.api.response.LbsRadarUsersListResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.List;

class RadarUsersCallback extends ApiResponseListener<LbsRadarUsersListResponse> {
    final LeidaActivity activity;

    RadarUsersCallback(LeidaActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(final LbsRadarUsersListResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            final List<LocationRoles> locationRoles = response.getLocations();
            // Once radarRoles holds ten or more entries, later responses are ignored entirely.
            if (activity.radarRoles.size() <= 9) {
                LogUtil.debug("LeidaActivity", "size = " + locationRoles.size());
                for (LocationRoles loc : locationRoles) {

                    if (activity.shownRoleIds.contains(loc.getRoles().getId()))
                        continue;
                    activity.radarRoles.add(loc);
                    // The cap is checked after adding, so the list can reach ten: with 9 entries,
                    // the next new role is added, the size becomes 10 and the loop stops.
                    if (activity.radarRoles.size() > 9) {
                        break;
                    }
                }
            } else
                return;
            LogUtil.debug("LeidaActivity", "size = " + activity.radarRoles.size());
            // The whole list is walked each time, but roles for which isRoleShown reports true are
            // skipped, and each placed role's id goes into shownRoleIds at once.
            for (LocationRoles loc : activity.radarRoles) {
                if (!activity.isRoleShown(loc.getRoles().getId())) {
                    activity.soundPool.play(activity.foundSoundId, 1, 0.3f, 1, 1, 1f);
                    activity.shownRoleIds.add(loc.getRoles().getId());
                    int index = activity.nextRadarSlotIndex();
                    View slotView = activity.radarSlots.get(index);
                    slotView.setVisibility(View.VISIBLE);
                    ImageView avatar = (ImageView) slotView.findViewById(R.id.radar_roles_icon);
                    ImageView roleStatus = (ImageView) slotView.findViewById(R.id.radar_roles_status_iv);
                    // This role-id tag is how ApplyFriendUpdater, ContactFriendUpdater and
                    // RadarFriendApplyCallback later find this status image.
                    roleStatus.setTag(loc.getRoles().getId());
                    //圆形的头像
                    String roleAvatarUrl = CommonUtils.getResizedImageUrl(loc.getRoles().getImgPath(), 40.0f, 40.0f);
                    Glide.with(activity).load(roleAvatarUrl)
                            .placeholder(R.drawable.default_avatar120)
                            .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new GlideCircleTransform(activity)})
                            .into(avatar);

                    final TextView rolesName = (TextView) slotView.findViewById(R.id.radar_roles_name_tv);
                    rolesName.setText(loc.getRoles().getNickname());

                    // Friends get status 1 and keep the status image visible; everyone else starts
                    // at 0 with the image hidden until a request changes it.
                    if (loc.getRoles().getIsFriend()) {
                        activity.roleStatusMap.put(loc.getRoles().getId(), 1);

                    } else {
                        activity.roleStatusMap.put(loc.getRoles().getId(), 0);
                        roleStatus.setVisibility(View.INVISIBLE);
                    }

                    slotView.setOnClickListener(new RadarRoleClickListener(this, loc));
                }
            }
        } else {
            LogUtil.debug("LeidaActivity", "msg = " + response.getMsg() + " submsg = " + response.getSubMsg() + " code = " + response.getErrorCode());
        }
    }

}
