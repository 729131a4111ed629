/*
 * Reads the group's stored channel detail in the background and shows the members parsed from it.
 * It then shows progress and asks the chat service for the current members, with this task as the
 * data handler. Both answers pass through show, which replaces the activity's members only when a
 * list was parsed, and always signals the activity's handler.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.db.manager.GroupChatManager;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.CommonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the group's members kept from the last answer, then asks the chat server for them.
 */
class LoadMembersTask extends AsyncTask<Object, Void, List<GroupChatMember>> implements OnDataHandler {
    final GroupChatMemberDeleteActivity activity;

    LoadMembersTask(GroupChatMemberDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<GroupChatMember> doInBackground(Object... params) {
        String detail = GroupChatManager.getGroupChannelDetail(ColorfulApplication.getCurrentRoleId(), activity.channelId);
        // With no stored detail the result is null, so show leaves the list alone.
        return detail == null ? null : ColorfulMessageService.membersOf(detail);
    }

    @Override
    protected void onPostExecute(List<GroupChatMember> members) {
        show(members);
        activity.showProgress();
        try {
            ColorfulMessageService.getGroupMembers(new JSONObject().put("cid", activity.channelId), this);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onData(MetallicaMessage.Message message) {
        List<GroupChatMember> members = ColorfulMessageService.membersOf(message.getBodyJson());
        // A reply that can't be parsed keeps the old list, but show still signals the handler, so
        // the screen refreshes either way.
        if (members == null) {
            CommonUtils.showToast(activity, "获取群成员失败");
        }
        show(members);
    }

    private void show(List<GroupChatMember> members) {
        if (members != null) {
            activity.members.clear();
            activity.members.addAll(members);
        }
        // The redraw goes through the handler, so it runs on that handler's thread whichever
        // thread delivered the data.
        activity.handler.sendEmptyMessage(0);
    }
}
