/*
 * Binds each MessageConversation in the caller's list to a reused item_msg_conversation_list row.
 * The list itself stays with the caller and is read again on every getCount and getView call.
 */
package im.velnetro.colorful.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.company.juncai.R;

import java.util.List;

/**
 * Rows of conversations (item_msg_conversation_list): avatar, name, latest message, its time and
 * the unread count.
 */
public class ConversationAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * Held by reference, not copied, so a caller that changes it must call notifyDataSetChanged to
     * keep the count and the rows in step.
     */
    private final List<MessageConversation> conversations;

    public ConversationAdapter(Activity activity, List<MessageConversation> conversations) {
        this.activity = activity;
        this.conversations = conversations;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public MessageConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when conversations are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated; a recycled row keeps its old contents, which is why every
        // view below is set on each bind.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_msg_conversation_list, parent, false);
        }
        // A latest-message time of 0 shows as an empty string; any other value goes through
        // DateUtils.formatTime.
        MessageConversation conversation = getItem(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.conv_avatar);
        // A null or empty avatar URL uses the bundled default image instead of a Glide load.
        if (TextUtils.isEmpty(conversation.getAvatar())) {
            avatar.setImageResource(R.drawable.default_me_avatar);
        } else {
            Glide.with(activity).load(conversation.getAvatar()).into(avatar);
        }
        ((TextView) convertView.findViewById(R.id.conv_name)).setText(conversation.getName());
        ((TextView) convertView.findViewById(R.id.conv_msg)).setText(conversation.getLatestMsg());
        ((TextView) convertView.findViewById(R.id.conv_time)).setText(
                conversation.getLatestMsgTime() == 0 ? "" : DateUtils.formatTime(conversation.getLatestMsgTime()));
        TextView unread = (TextView) convertView.findViewById(R.id.conv_unread);
        int count = conversation.getUnreadNumber();
        // A count of 0 or below hides the badge, and above 99 it reads "99+". For example, 120
        // shows "99+" and 7 shows "7".
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        return convertView;
    }
}
