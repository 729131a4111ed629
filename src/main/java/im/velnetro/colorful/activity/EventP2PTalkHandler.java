/*
 * JS bridge handler that turns a page's user description into a private conversation. It refuses
 * when the target uid equals the signed-in uid. It then builds a channel id from both sides' uid
 * and role id and looks up a conversation for the current role. If none exists, it creates and
 * stores one from the user's fields. Finally it calls openChat with flag 0.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.webview.BridgeHandler;
import im.velnetro.colorful.webview.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * createP2PTalk: opens a private chat with the user the page describes ("user": uid, rid,
 * nick_name, headImg, label); a new conversation is saved first. Chatting with yourself is refused.
 */
class EventP2PTalkHandler implements BridgeHandler {

    final EventDetailActivity activity;

    EventP2PTalkHandler(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        try {
            JSONObject user = new JSONObject(data).optJSONObject("user");
            // optLong yields 0 for a missing key, so a missing uid is compared as 0.
            long uid = user.optLong("uid");
            long rid = user.optLong("rid");
            long myId = ColorfulApplication.getUid();
            if (uid == myId) {
                CommonUtils.showToast(activity, "不能跟自己聊天");
                return;
            }
            long roleId = ColorfulApplication.getCurrentRole().getId();
            // The other side's uid and rid are combined with this user's uid and current role id;
            // the lookup below finds any stored conversation under that id.
            String channelId = ChatActivity.buildChannelId(uid, rid, myId, roleId);
            MessageConversation conversation = DbConversationManager.getConversationByChannelId(roleId, channelId);
            if (conversation == null) {
                conversation = new MessageConversation();
                conversation.setChannelId(channelId);
                conversation.setRoleId(roleId);
                // Both the owning role and the receiving role are set to the current role id.
                conversation.setReceiveRoleId(roleId);
                conversation.setAvatar(user.optString("headImg"));
                conversation.setName(user.optString("nick_name"));
                // New conversations are stored with type 1 and the current time in milliseconds as
                // their latest message time.
                conversation.setType(1);
                conversation.setLatestMsgTime(System.currentTimeMillis());
                conversation.setLabel(user.optString("label"));
                DbConversationManager.saveConversation(conversation);
            }
            // Both new and existing conversations open with flag 0, while EventChannelCallback
            // passes its own flag.
            activity.openChat(conversation, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
