/*
 * Answers a web page request to chat with a user shown on the detail page. It reads the user's
 * nickname, avatar, label, uid and role id from the nested user object. It refuses with a toast
 * when the uid is the logged-in user's own; otherwise it builds the channel id from both users'
 * ids and roles. The stored conversation for that channel is reused, or a new one is saved first,
 * and the chat screen starts with it serialized as JSON.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.webview.BridgeHandler;
import im.velnetro.colorful.webview.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 聊一起详情页面跟H5交互Handler
 */
class TogetherUserChatJsHandler implements BridgeHandler {
    final TogatherDetailActivity activity;
    TogetherUserChatJsHandler(TogatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, ResponseCallback callback) {
        LogUtil.debug("TogetherDetailActivity", data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject json = jsonObject.optJSONObject("user");
            String nickName = json.optString("nick_name");
            String headImg =  json.optString("headImg");
            String label = json.optString("label");
            long uid = json.optLong("uid");
            long rid = json.optLong("rid");
            // Only the uid is compared, so another role belonging to the same user is refused as
            // well.
            if (uid == ColorfulApplication.getUid()) {
                CommonUtils.showToast(activity, "不能跟自己聊天");
            } else {
                // Arguments go as the other user's uid and role id first, then the current user's
                // uid and role id.
                String channelId = ChatActivity.createChannelId(uid, rid, ColorfulApplication.getUid(), ColorfulApplication.getCurrentRole().getId());
                MessageConversation conversation = DbConversationManager.getConversationByChannelId(ColorfulApplication.getCurrentRole().getId(), channelId);
                if(conversation ==null){
                    conversation = new MessageConversation();
                    conversation.setChannelId(channelId);
                    conversation.setRoleId(ColorfulApplication.getCurrentRole().getId());
                    conversation.setReceiveRoleId(ColorfulApplication.getCurrentRole().getId());
                    conversation.setAvatar(headImg);
                    conversation.setName(nickName);
                    // Type 1 differs from the type 2 that TogetherDetailChatJsHandler sets for
                    // group conversations.
                    conversation.setType(1);
                    conversation.setLatestMsgTime(System.currentTimeMillis());
                    conversation.setLabel(label);
                    // Saved before the chat starts, so the next request for the same channel finds
                    // this conversation instead of creating a new one.
                    DbConversationManager.saveConversation(conversation);
                }

                Intent intent = new Intent(activity, ChatActivity.class);
                // from is fixed at 2, and type copies the conversation's type, whether it was
                // loaded or just created.
                intent.putExtra("from", 2);
                intent.putExtra("type", conversation.getType());
                intent.putExtra("obj", JsonUtil.toJson(conversation));
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
