/*
 * Bridge handler that opens a private chat with a user sent from the topic web page. It reads the
 * "user" object from the JSON payload and refuses a chat with oneself. It derives a channel id
 * from both sides' uid and role id, then reuses the stored conversation for that channel or
 * creates and saves a new one. Finally it starts ChatActivity with the conversation serialized to
 * JSON. A payload that is not valid JSON is printed and otherwise ignored.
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

class OpenChatJsHandler implements BridgeHandler {

	final TopicDetailActivity activity;

	OpenChatJsHandler(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(String data, ResponseCallback function) {
		LogUtil.debug("TopicDetailActivity", data);
		try {
			JSONObject json = new JSONObject(data);
			JSONObject jsonUser = json.optJSONObject("user");
			String nickName = jsonUser.optString("nick_name");
			String imgPath = jsonUser.optString("headImg");
			String label = jsonUser.optString("label");
			long uid = jsonUser.optLong("uid");
			long rid = jsonUser.optLong("rid");
			long myId = ColorfulApplication.getUid();
			// Compares user ids, not role ids, so a chat with any role of the current user is
			// refused.
			if (uid == myId) {
				CommonUtils.showToast(activity, "不能跟自己聊天");
			} else {
				long roleId = ColorfulApplication.getCurrentRole().getId();
				// The stored conversation is looked up by the current role id together with this
				// channel id.
				String channelId = ChatActivity.buildChannelId(uid, rid, myId, roleId);
				MessageConversation conversation = DbConversationManager.getConversationByChannelId(
						ColorfulApplication.getCurrentRole().getId(), channelId);
				// A new conversation gets type 1, the current time as its latest message time, and
				// the current role as both roleId and receiveRoleId. It is saved before the intent
				// is built.
				if (conversation == null) {
					conversation = new MessageConversation();
					conversation.setChannelId(channelId);
					conversation.setRoleId(ColorfulApplication.getCurrentRole().getId());
					conversation.setReceiveRoleId(ColorfulApplication.getCurrentRole().getId());
					conversation.setAvatar(imgPath);
					conversation.setName(nickName);
					conversation.setType(1);
					conversation.setLatestMsgTime(System.currentTimeMillis());
					conversation.setLabel(label);
					DbConversationManager.saveConversation(conversation);
				}

				Intent intent = new Intent(activity, ChatActivity.class);
				intent.putExtra("from", 2);
				intent.putExtra("type",
						conversation.getType());
				intent.putExtra("obj",
						JsonUtil.toJson(conversation));
				activity.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
