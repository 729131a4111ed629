/*
 * Adapter over GroupChatListActivity's groups list, read fresh on each call. Each row's logo and
 * name come from the conversation that GroupItemClickListener.conversationOf returns for the list
 * item.
 */
package im.velnetro.colorful.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.db.bean.GroupChatListItem;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.company.juncai.R;

/**
 * Rows of GroupChatListActivity (item_group_list): the group's logo and name, taken from its
 * conversation.
 */
class GroupChatAdapter extends BaseAdapter {
    final GroupChatListActivity activity;

    GroupChatAdapter(GroupChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.groups.size();
    }

    @Override
    public GroupChatListItem getItem(int position) {
        return activity.groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_group_list, parent, false);
        }
        // conversationOf has to return a conversation for every item, since a null would fail on
        // getAvatar below.
        MessageConversation conversation = GroupItemClickListener.conversationOf(getItem(position));
        ImageView logo = (ImageView) convertView.findViewById(R.id.group_avatar);
        // A null or empty avatar URL falls back to the default image instead of loading.
        if (TextUtils.isEmpty(conversation.getAvatar())) {
            logo.setImageResource(R.drawable.default_me_avatar);
        } else {
            Glide.with(activity).load(conversation.getAvatar()).into(logo);
        }
        ((TextView) convertView.findViewById(R.id.group_name)).setText(conversation.getName());
        return convertView;
    }
}
