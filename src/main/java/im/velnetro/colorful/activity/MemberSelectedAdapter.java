/*
 * Gives the member removal list a filtered view of the activity's member list. The full list stays
 * in members, while shown holds only the entries whose nick name contains the keyword. Every
 * notifyDataSetChanged rebuilds shown, and getCount and getItem read only shown, so any change to
 * members must be followed by a notify. Each row shows the avatar, the name, and a check mark
 * driven by the member's isShowKikedIcon flag.
 */
package im.velnetro.colorful.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of GroupChatMemberDeleteActivity (item_group_member), each with a mark when picked for
 * removal; shows those whose name holds the search keyword.
 */
class MemberSelectedAdapter extends ArrayAdapter<GroupChatMember> {
    private final GroupChatMemberDeleteActivity activity;
    private final List<GroupChatMember> members;
    /**
     * Starts empty and is filled only by notifyDataSetChanged, so the list shows no rows until the
     * first notify.
     */
    private final List<GroupChatMember> shown = new ArrayList<GroupChatMember>();
    /**
     * An empty keyword matches every member.
     */
    private String keyword = "";

    MemberSelectedAdapter(GroupChatMemberDeleteActivity activity, List<GroupChatMember> members) {
        // Resource id 0 is never used, because getView inflates item_group_member itself.
        super(activity, 0, members);
        this.activity = activity;
        this.members = members;
    }

    void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        shown.clear();
        for (GroupChatMember member : members) {
            // A member with a null nick name is hidden while a keyword is set, and shown when the
            // keyword is empty. The match is a case-sensitive substring test: keyword "an" keeps
            // any name containing "an" anywhere.
            if (TextUtils.isEmpty(keyword) || (member.nick_name != null && member.nick_name.contains(keyword))) {
                shown.add(member);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public GroupChatMember getItem(int position) {
        return shown.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_group_member, parent, false);
        }
        GroupChatMember member = getItem(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.member_avatar);
        if (TextUtils.isEmpty(member.avatar)) {
            avatar.setImageResource(R.drawable.default_me_avatar);
        } else {
            Glide.with(activity).load(member.avatar).into(avatar);
        }
        ((TextView) convertView.findViewById(R.id.member_name)).setText(member.nick_name);
        // isShowKikedIcon is a Boolean object, so null counts as not picked. INVISIBLE rather than
        // GONE keeps the row's layout the same either way.
        boolean picked = member.isShowKikedIcon != null && member.isShowKikedIcon;
        convertView.findViewById(R.id.member_check).setVisibility(picked ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
