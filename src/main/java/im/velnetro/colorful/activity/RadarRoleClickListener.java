/*
 * Click handler for one radar slot. It records the slot's role as the activity's selected role,
 * then shows the detail panel with a circular avatar and the nickname. The action button and
 * message follow that role's entry in the activity's role-status map. Statuses 0 and 2 leave the
 * button enabled for adding a friend, and 2 also shows that the user asked to befriend you.
 * Statuses 1 and 3 disable the button.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.LocationRoles;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

class RadarRoleClickListener implements View.OnClickListener {
    final RadarUsersCallback parent;
    final LocationRoles roles;

    RadarRoleClickListener(RadarUsersCallback parent, LocationRoles roles) {
        this.parent = parent;
        this.roles = roles;
    }

    @Override
    public void onClick(View v) {
        parent.activity.selectedRole = roles.getRoles();

        parent.activity.detailPanel.setVisibility(View.VISIBLE);
        // The avatar URL is requested at size 67.33 through CommonUtils' resizing helper, and a
        // placeholder shows until Glide loads it.
        final String userAvatarUrl = CommonUtils.getResizedImageUrl(roles.getRoles().getImgPath(), 67.33f, 67.33f);
        Glide.with(parent.activity).load(userAvatarUrl)
                .placeholder(R.drawable.default_avatar210)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new GlideCircleTransform(parent.activity)})
                .into(parent.activity.detailAvatar);
        parent.activity.detailNameView.setText(roles.getRoles().getNickname());
        // The message line is hidden first and shown again only for status 2, so a previous
        // selection's message does not linger.
        parent.activity.detailMessageView.setVisibility(View.GONE);
        // A status outside 0 to 3 matches no case and leaves the button as the previous selection
        // set it.
        switch (parent.activity.roleStatusMap.get(parent.activity.selectedRole.getId())) {
            case 0:
                parent.activity.detailActionButton.setText("加好友");
                parent.activity.detailActionButton.setEnabled(true);
                break;
            case 1:
                parent.activity.detailActionButton.setText("已经是你的朋友");
                parent.activity.detailActionButton.setEnabled(false);
                break;
            case 2:
                parent.activity.detailMessageView.setText("请求添加你为朋友");
                parent.activity.detailMessageView.setVisibility(View.VISIBLE);
                parent.activity.detailActionButton.setText("加好友");
                parent.activity.detailActionButton.setEnabled(true);
                break;
            case 3:
                parent.activity.detailActionButton.setText("好友请求已发送");
                parent.activity.detailActionButton.setEnabled(false);
                break;
        }
    }
}
