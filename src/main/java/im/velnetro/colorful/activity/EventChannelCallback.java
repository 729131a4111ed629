package im.velnetro.colorful.activity;

import android.text.TextUtils;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.util.JsonUtil;

/**
 * The chat server's answer about an event's group: its logo and name replace the event's poster
 * and title (codes 200 and 3007; 3007 also marks the role as already in the group); the
 * conversation is then saved and opened.
 */
class EventChannelCallback implements OnDataHandler {

    final EventDetailActivity activity;
    final MessageConversation conversation;
    final int flag;

    EventChannelCallback(EventDetailActivity activity, MessageConversation conversation, int flag) {
        this.activity = activity;
        this.conversation = conversation;
        this.flag = flag;
    }

    @Override
    public void onData(MetallicaMessage.Message message) {
        MessageGroupCreateResult result = JsonUtil.fromJson(message.getBodyJson().toString(),
                MessageGroupCreateResult.class);
        if (result.code == 200 || result.code == 3007) {
            if (!TextUtils.isEmpty(result.logo) && !TextUtils.isEmpty(result.channel_name)) {
                conversation.setAvatar(result.logo);
                conversation.setName(result.channel_name);
            }
            if (result.code == 3007) {
                conversation.setExistInChannelStatus(1);
            }
        }
        DbConversationManager.saveConversation2(conversation);
        activity.openChat(conversation, flag);
    }
}
