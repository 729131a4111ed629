package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.adapter.ListBaseAdapter;
import im.velnetro.colorful.util.AppUtil;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

/**
 * The club's managers (activity.managers). In edit mode each row shows a "撤销" button that
 * demotes the manager.
 */
class ManagerMemberAdapter extends ListBaseAdapter<ClubMember> implements View.OnClickListener {
    final ClubSettingManagerActivity activity;

    ManagerMemberAdapter(ClubSettingManagerActivity activity) {
        super(activity, activity.managers);
        this.activity = activity;
    }

    /** Binds avatar and name of a club_member_item row (inflated when needed); role and button views start hidden. */
    static View bindMember(Context context, LayoutInflater inflater, View convertView, UserRole role) {
        MemberViewHolder holder;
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
        holder.roleView.setVisibility(View.GONE);
        holder.kickView.setVisibility(View.GONE);
        holder.nameView.setText(role.getNickname());
        int size = context.getResources().getDimensionPixelSize(R.dimen.avatar_size_small);
        i_2.b(context).a(AppUtil.getImageUrl(role.getImgPath(), size, size)).a(R.drawable.default_avatar120)
                .a(new com.bumptech.glide.load.g[]{new GlideCircleTransform(context)}).a(holder.avatarView);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClubMember member = getItem(position);
        convertView = bindMember(context, inflater, convertView, member.getRole());
        TextView demoteView = ((MemberViewHolder) convertView.getTag()).kickView;
        demoteView.setText("撤销");
        demoteView.setTag(member);
        demoteView.setOnClickListener(this);
        demoteView.setVisibility(activity.editing ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        activity.demoteManager((ClubMember) v.getTag());
    }
}
