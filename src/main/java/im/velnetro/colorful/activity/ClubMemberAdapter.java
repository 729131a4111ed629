/*
 * Adapter for a read-only list of club members, built on the shared club_member_item layout. Each
 * row shows only the member's avatar and nickname, with the role label and kick button hidden. The
 * row binding lives in the static bindMember, which needs only a UserRole, so it can be called
 * without an adapter instance. getView just passes along the role of the item at that position.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.LayoutInflater;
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

class ClubMemberAdapter extends ListBaseAdapter<ClubMember>{

    public ClubMemberAdapter(Context context, List<ClubMember> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindMember(context, inflater, convertView, getItem(position).getRole());
    }

    /** Binds avatar and name of a club_member_item row; ManagerMemberAdapter and ForbidMemberAdapter bind theirs here too. */
    static View bindMember(Context context, LayoutInflater inflater, View convertView, UserRole role) {
        // A recycled convertView must have been created by this method, because its tag is cast to
        // MemberViewHolder. ManageMemberAdapter inflates the same layout but tags it with a
        // different holder class. View lookups happen only on first inflation.
        MemberViewHolder holder = null;
        if (convertView == null) {
            holder = new MemberViewHolder();
            convertView = inflater.inflate(R.layout.club_member_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.ivAvatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.roleView = (TextView) convertView.findViewById(R.id.role_type_tv);
            holder.kickView = (TextView) convertView.findViewById(R.id.kick_tv);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        // Both views are hidden on every bind, recycled rows included, so a row from this binder
        // never shows a role label or kick button.
        holder.kickView.setVisibility(View.GONE);
        holder.roleView.setVisibility(View.GONE);
        holder.nameView.setText(role.getNickname());
        // The avatar URL is built at the small avatar dimension for both width and height. The
        // placeholder shows until the image loads, and the bitmap then passes through
        // GlideCircleTransform.
        Glide.with(context).load(AppUtil.getImageUrl(role.getImgPath(), context.getResources().getDimensionPixelSize(R.dimen.avatar_size_small),
                context.getResources().getDimensionPixelSize(R.dimen.avatar_size_small)))
                .placeholder(R.drawable.default_avatar120).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new GlideCircleTransform(context)})
                .into(holder.avatarView);

        return convertView;
    }
}
