/*
 * Answers a web page request to open the group chat for a detail page. It reads a channel id and a
 * say-hi value from the JSON data, looks up the current role's conversation for that channel, and
 * opens it when one exists. Otherwise it builds a new group conversation from the page's poster
 * and title and asks the message service to create the group. TogetherGroupCreateHandler then
 * saves and opens the conversation.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.db.manager.DbMessageManager;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.webview.BridgeHandler;
import im.velnetro.colorful.webview.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc:    聊一起详情页面跟H5交互Handler
 */
class TogetherDetailChatJsHandler implements BridgeHandler {

    final TogatherDetailActivity activity;
    TogetherDetailChatJsHandler(TogatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            // optString and optInt return an empty string and 0 when a key is absent, so missing
            // fields do not throw here.
            final String cid = jsonObj.optString("cid");
            final int sayHi = jsonObj.optInt("sayhi");
            MessageConversation conversation = DbConversationManager.getConversationByChannelId(ColorfulApplication.getCurrentRole().getId(), cid);
            if (conversation == null) {
                final MessageConversation conversationObj = new MessageConversation();
                conversationObj.setRoleId(ColorfulApplication.getCurrentRole().getId());
                // Type 2 marks a group conversation, unlike the type 1 set by
                // TogetherUserChatJsHandler.
                conversationObj.setType(2);
                conversationObj.setChannelId(cid);
                conversationObj.setIsNotify(true);
                // The unread count starts from the messages already stored for this role and
                // channel.
                conversationObj.setUnreadNumber(DbMessageManager.getUnReadMessageCount(ColorfulApplication.getCurrentRole().getId(), cid));
                conversationObj.setReceiveRoleId(ColorfulApplication.getCurrentRole().getId());
                conversationObj.setLatestMsgTime(System.currentTimeMillis());
                conversationObj.setAvatar(activity.activityInfo.getPoster());
                conversationObj.setName(activity.activityInfo.getTitle());
                // The conversation is not saved here; the reply handler saves it whatever code
                // comes back.
                ColorfulMessageService.createGroup(new JSONObject().put("cid", cid), new TogetherGroupCreateHandler(this, conversationObj, sayHi));
            } else activity.openChat(conversation, sayHi);

        } catch (JSONException e) {
            // Malformed JSON is only printed, and no chat opens.
            e.printStackTrace();
        }
    }

}
