/*
 * Socket data handler for an event's group channel. GroupCreateDataHandler.saveGroupInfo first
 * applies the server message to the conversation captured here. The activity then opens that chat
 * with the flag given at construction.
 */
package im.velnetro.colorful.activity;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.db.bean.MessageConversation;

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
        GroupCreateDataHandler.saveGroupInfo(conversation, message);
        // openChat runs only after saveGroupInfo returns, so the chat opens with the name and logo
        // already applied.
        activity.openChat(conversation, flag);
    }
}
