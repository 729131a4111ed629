/*
 * Handles the socket reply to creating a group chat from the selected contacts. Code 403 opens the
 * login screen. Code 200 names the group from the other members' nicknames, saves a new
 * conversation for the current role, and opens ChatActivity with the result before closing the
 * chooser.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.util.LogUtil;

import java.util.List;

class CreateGroupDataHandler implements OnDataHandler {

	final ContactsChooseActivity activity;
	final List contacts;

	CreateGroupDataHandler(ContactsChooseActivity activity, List selectedContacts) {
		this.activity = activity;
		this.contacts = selectedContacts;
	}

	@Override
	public void onData(MetallicaMessage.Message message) {
		// Progress and the confirm button are restored before the reply code is read.
		activity.handler.sendEmptyMessage(0);
		LogUtil.debug("create_group_result",message.getBodyJson().toString());
		MessageGroupCreateResult result = new Gson().fromJson(message.getBodyJson().toString(), MessageGroupCreateResult.class);
		if (result.code == 403) {
			Intent intent = new Intent();
			activity.startActivityWithNormalAnimation(activity, LoginActivity.class, intent);
		} else if (result.code == 200) {

			// The name is rebuilt locally and leaves out the current role. With members A, B and
			// self the loop gives "A、B、", and the substring below cuts the last separator to give
			// "A、B".
			result.channel_name="";
			for (int i = 0; i < contacts.size(); i++) {
				Contact contact = (Contact) contacts.get(i);
				// longValue unboxes the current role's Long id for the comparison with the
				// contact's id.
				if (contact.getId() != ColorfulApplication.getCurrentRole().getId().longValue()) {
					result.channel_name = result.channel_name + contact.getNickename() + "、";
				}
			}
			result.channel_name = result.channel_name.substring(0,result.channel_name.length()-1);


			MessageConversation conversation=new MessageConversation();
			conversation.setRoleId(ColorfulApplication.getCurrentRole().getId());
			conversation.setAvatar(result.logo);
			conversation.setChannelId(result.id);
			// Type 2 is stored here and also passed as the "type" extra to ChatActivity below.
			conversation.setType(2);
			conversation.setName(result.channel_name);
			conversation.setIsNotify(true);
			DbConversationManager.saveConversation(conversation);

			Intent intent = new Intent(activity, ChatActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("obj", result);
			intent.putExtra("from", 3);
			intent.putExtra("type",2);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
