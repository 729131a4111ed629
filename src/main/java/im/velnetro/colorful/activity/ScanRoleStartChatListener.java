/*
 * Starts a one-to-one chat with the scanned role. It builds a channel id from both users' uids and
 * role ids and saves a conversation record for that channel. It then opens the chat screen with
 * the record serialized to JSON and closes the current screen.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.util.JsonUtil;

class ScanRoleStartChatListener implements android.view.View.OnClickListener {

    ScanRoleStartChatListener(ScanRoleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The role id used for this user's side comes from the scanned role's interest. It can
        // therefore differ from the current role's id, which is stored as the receive role below.
        long roleId = ColorfulApplication.getRoleIdForInterest(activity.roleScanInfo.getInterestId().longValue());
        String channel_id = ChatActivity.buildChannelId(activity.roleScanInfo.getUid().longValue(), activity.roleScanInfo.getId().longValue(), ColorfulApplication.getUid().longValue(), roleId);
        MessageConversation messageconversation = new MessageConversation();
        messageconversation.setChannelId(channel_id);
        messageconversation.setRoleId(roleId);
        messageconversation.setReceiveRoleId(ColorfulApplication.getCurrentRole().getId());
        messageconversation.setAvatar(activity.roleScanInfo.getImgPath());
        messageconversation.setName(activity.roleScanInfo.getNickname());
        messageconversation.setType(1);
        messageconversation.setLatestMsgTime(System.currentTimeMillis());
        messageconversation.setLabel(activity.roleScanInfo.getLabel());
        // The record is saved before startActivity runs. The same object is then serialized into
        // the obj extra, with from set to 2.
        DbConversationManager.saveConversation(messageconversation);
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("from", 2);
        intent.putExtra("type", messageconversation.getType());
        intent.putExtra("obj", JsonUtil.toJson(messageconversation));
        activity.startActivity(intent);
        activity.finish();
    }

    final ScanRoleInfoActivity activity;
}
