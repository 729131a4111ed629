/*
 * Receives the server reply to a group creation, updates the pending conversation, saves it and
 * opens the chat. Only codes 200 and 3007 can change the conversation; when both a logo and a
 * channel name are present, they replace the avatar and name taken from the page.
 */
package im.velnetro.colorful.activity;

import android.text.TextUtils;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.util.JsonUtil;

class TogetherGroupCreateHandler implements OnDataHandler {

    final MessageConversation conversation;
    final int sayHi;
    final TogetherDetailChatJsHandler chatHandler;

    TogetherGroupCreateHandler(TogetherDetailChatJsHandler chatHandler, MessageConversation conversation,int sayHi){
        this.chatHandler = chatHandler;
        this.conversation = conversation;
        this.sayHi = sayHi;
    }

    @Override
    public void onData(MetallicaMessage.Message message) {
        MessageGroupCreateResult result = JsonUtil.fromJson(message.getBodyJson().toString(), MessageGroupCreateResult.class);
        if (result.code == 200 || result.code ==3007) {
            if (!TextUtils.isEmpty(result.logo) && !TextUtils.isEmpty(result.channel_name)) {
                conversation.setAvatar(result.logo);
                conversation.setName(result.channel_name);
            }

            // Only code 3007 also sets the exist-in-channel status to 1.
            if (result.code == 3007) conversation.setExistInChannelStatus(1);
        }

        // Saving and opening happen for any code, so a reply with another code still stores and
        // opens the conversation with its page-derived avatar and name.
        DbConversationManager.saveConversation(conversation);
        chatHandler.activity.openChat(conversation, sayHi);
    }
}
