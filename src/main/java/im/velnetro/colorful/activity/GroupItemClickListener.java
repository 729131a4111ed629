/*
 * Turns a tap on a group row into a conversation and then either shares into it or opens it. The
 * conversation comes from the local store, looked up by the row's role id and group id, or is
 * built fresh. The activity's type field picks the branch. The tap position indexes the activity's
 * groups list directly, so that list must match the adapter's rows.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.GroupChatListItem;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.util.JsonUtil;

/**
 * A group in GroupChatListActivity: with a share type (2 to 9) it is the share target, otherwise
 * its chat opens.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupChatListActivity activity;

    GroupItemClickListener(GroupChatListActivity activity) {
        this.activity = activity;
    }

    /** The stored conversation of the group, or a new group conversation for it. */
    static MessageConversation conversationOf(GroupChatListItem group) {
        // The lookup uses the role id saved on the group, but a new conversation takes the current
        // role id for both of its role fields.
        MessageConversation conversation = DbConversationManager.getConversationByChannelId(group.getMyRoleId(), group.getId());
        if (conversation == null) {
            conversation = new MessageConversation();
            conversation.setRoleId(ColorfulApplication.getCurrentRoleId());
            conversation.setReceiveRoleId(ColorfulApplication.getCurrentRoleId());
            conversation.setChannelId(group.getId());
            conversation.setType(2);
            conversation.setName("群聊");
            conversation.setIsNotify(true);
        }
        return conversation;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageConversation conversation = conversationOf(activity.groups.get(position));
        // Both bounds are inclusive: type 9 shares, while 0 or 10 opens the chat with the
        // conversation sent as JSON under "obj".
        if (activity.type >= 2 && activity.type <= 9) {
            activity.shareToConversation(conversation, activity.type);
        } else {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("from", 2);
            intent.putExtra("type", 2);
            intent.putExtra("obj", JsonUtil.toJson(conversation));
            activity.startActivity(intent);
        }
    }
}
