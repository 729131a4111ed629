/*
 * Binds each group chat member to an item_group_chat_member_list row that shows the avatar and
 * nick name, reusing rows the list hands back.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.company.juncai.R;

import java.util.List;

/**
 * Members to mention in GroupChatMemberListActivity (item_group_chat_member_list): avatar and name.
 */
class MemberListAdapter extends ArrayAdapter<GroupChatMember> {
    final GroupChatMemberListActivity activity;

    MemberListAdapter(GroupChatMemberListActivity activity, Context context, int resource, List<GroupChatMember> members) {
        super(context, resource, members);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has none to recycle; a recycled row keeps its views
        // and is simply rebound below.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_group_chat_member_list, parent, false);
        }
        GroupChatMember member = getItem(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.member_avatar);
        // A missing or empty avatar address falls back to the built-in default image. Setting it
        // explicitly also replaces whatever picture a recycled row still showed.
        if (TextUtils.isEmpty(member.avatar)) {
            avatar.setImageResource(R.drawable.default_me_avatar);
        } else {
            Glide.with(activity).load(member.avatar).into(avatar);
        }
        ((TextView) convertView.findViewById(R.id.member_name)).setText(member.nick_name);
        return convertView;
    }
}
