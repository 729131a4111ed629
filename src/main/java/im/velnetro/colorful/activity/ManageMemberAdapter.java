/*
 * Adapter for the member-management list of ClubMembersActivity. Each row shows the avatar and
 * nickname, plus a role header on the first row of each run of the same club role. A kick button's
 * visibility depends on the member's club role and on the adapter's mode. Tapping the button
 * passes the member and the mode to the activity through KickButtonClickListener.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.adapter.ListBaseAdapter;
import im.velnetro.colorful.util.AppUtil;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.List;

class ManageMemberAdapter extends ListBaseAdapter<ClubMember> {

    /**
     * Selects the kick rules in getView. Mode 1 allows kicking roles 2 and 3, mode 2 only role 3,
     * and modes 3 and 4 nobody. The field is not final, and KickButtonClickListener reads it at
     * click time.
     */
    int mode;

    final ClubMembersActivity activity;

    public ManageMemberAdapter(ClubMembersActivity activity, Context context, List<ClubMember> items, int mode) {
        super(context, items);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every member needs a non-null role and clubRole, because both are dereferenced or
        // unboxed below.
        ClubMember member = getItem(position);
        UserRole role = member.getRole();
        // A recycled convertView must have come from this getView, because its tag is cast to
        // ManageMemberViewHolder.
        ManageMemberViewHolder holder = null;
        if (convertView == null) {
            holder = new ManageMemberViewHolder();
            convertView = inflater.inflate(R.layout.club_member_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.ivAvatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.roleView = (TextView) convertView.findViewById(R.id.role_type_tv);
            holder.kickView = (TextView) convertView.findViewById(R.id.kick_tv);
            convertView.setTag(holder);
        } else {
            holder = (ManageMemberViewHolder) convertView.getTag();
        }
        holder.nameView.setText(role.getNickname());
        Glide.with(context).load(AppUtil.getImageUrl(role.getImgPath(), context.getResources().getDimensionPixelSize(R.dimen.avatar_size_small),
                context.getResources().getDimensionPixelSize(R.dimen.avatar_size_small))).placeholder(R.drawable.default_avatar120)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new GlideCircleTransform(context)})
                .into(holder.avatarView);

        // 设置头衔名称
        if (member.getClubRole().intValue() == 1) {
            holder.roleView.setText("圈子创建者");
            holder.roleView.setVisibility(View.VISIBLE);
        } else if (member.getClubRole().intValue() == 2) {
            // A header appears only where the role differs from the row above. Roles [1, 2, 2, 3,
            // 3] put labels on positions 0, 1 and 3. Unsorted roles [3, 2, 3] put a label on every
            // row.
            if (position == 0 || getItem(position -1).getClubRole().intValue() != 2) {
                holder.roleView.setText("圈子管理员");
                holder.roleView.setVisibility(View.VISIBLE);
            } else {
                holder.roleView.setVisibility(View.GONE);
            }
        } else {
            if (member.getClubRole().intValue() == 3) {
                if (position == 0 || getItem(position -1).getClubRole().intValue() != 3) {
                    holder.roleView.setText("圈子成员");
                    holder.roleView.setVisibility(View.VISIBLE);
                } else {
                    holder.roleView.setVisibility(View.GONE);
                }
            }else {
                // Any club role other than 1, 2 or 3 gets no label.
                holder.roleView.setVisibility(View.GONE);
            }
        }

        // 设置是否可踢除功能
        holder.kickView.setVisibility(View.VISIBLE);
        // The member is stored on the button and a new listener is set on every bind, so a
        // recycled row always acts on its current member.
        holder.kickView.setTag(member);
        holder.kickView.setOnClickListener(new KickButtonClickListener(this, member));
        // The button starts out visible, and there is no default case. So a mode outside 1 to 4
        // shows it for every role, and in mode 1 a role outside 1 to 3 keeps it.
        switch (mode) {
            case 1:
                // 群成员和管理员都可以踢除
                switch (member.getClubRole()) {
                    // 创建者不能被踢除
                    case 1:
                        holder.kickView.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.kickView.setVisibility(View.VISIBLE);
                        holder.kickView.setText(R.string.kick_out);
                        break;
                    case 3:
                        holder.kickView.setVisibility(View.VISIBLE);
                        holder.kickView.setText(R.string.kick_out);
                        break;
                }
                break;
            case 2:
                // 只有普通成员可以踢除
                holder.kickView.setVisibility(View.GONE);
                // The button is hidden first, so in mode 2 only role 3 shows it and any other role
                // stays hidden.
                switch (member.getClubRole()) {
                    case 1:
                        holder.kickView.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.kickView.setVisibility(View.GONE);
                        break;
                    case 3:
                        holder.kickView.setVisibility(View.VISIBLE);
                        holder.kickView.setText(R.string.kick_out);
                        break;
                }
                break;
            case 3:
                holder.kickView.setVisibility(View.GONE);
                break;
            case 4:
                holder.kickView.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }
}
