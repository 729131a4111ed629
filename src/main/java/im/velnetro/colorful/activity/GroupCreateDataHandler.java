/*
 * Socket data callback for group creation. When a reply arrives, it updates the captured
 * conversation from the reply body and saves it, then asks OrderInfoActivity to open the chat at
 * the captured position. saveGroupInfo is static so it can be called without an instance.
 */
package im.velnetro.colorful.activity;

import android.text.TextUtils;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.util.JsonUtil;

class GroupCreateDataHandler implements OnDataHandler {
    final OrderInfoActivity activity;
    final MessageConversation conversation;
    final int position;
    GroupCreateDataHandler(OrderInfoActivity activity,MessageConversation conversation,int position){
        this.activity = activity;
        this.conversation = conversation;
        this.position = position;
    }
    public void onData(MetallicaMessage.Message command) {
        // Saving comes first so that openChat receives the conversation object with the updated
        // name and avatar.
        saveGroupInfo(conversation, command);
        activity.openChat(conversation, position);
    }

    /** Takes the group's logo and name (codes 200 and 3007; 3007 also marks the role as in the group) and saves the conversation; EventChannelCallback does the same. */
    static void saveGroupInfo(MessageConversation conversation, MetallicaMessage.Message command) {
        // The body JSON is turned back into a string so that JsonUtil can map it onto
        // MessageGroupCreateResult.
        MessageGroupCreateResult result = JsonUtil.fromJson(command.getBodyJson().toString(),
                MessageGroupCreateResult.class);
        if (result.code == 200 || result.code == 3007) {
            // Name and avatar change together or not at all: a reply with a logo but an empty
            // channel_name leaves both as they were.
            if (!TextUtils.isEmpty(result.logo) && !TextUtils.isEmpty(result.channel_name)) {
                conversation.setAvatar(result.logo);
                conversation.setName(result.channel_name);
            }
            if (result.code == 3007) {
                conversation.setExistInChannelStatus(1);
            }
        }
        // The save happens for every code, so a reply with code 500 still stores the conversation
        // unchanged.
        DbConversationManager.saveConversation(conversation);
    }
}
