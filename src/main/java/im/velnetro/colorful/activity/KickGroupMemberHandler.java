/*
 * Handles one reply in a chain of member removals. Each reply stores its parsed result on the
 * activity and closes the progress. On code 200 it deletes every list entry whose uid matches the
 * removed member. If members remain, the activity removes the next one from the remaining list.
 * The last success shows a toast and shows the kickable members again from the updated list. Any
 * other code stops the chain with a failure toast.
 */
package im.velnetro.colorful.activity;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;

import java.util.Iterator;
import java.util.List;

/**
 * The chat server's answer to removing one member: on 200 the member leaves the list and the next
 * of the remaining ones is removed; otherwise the removal stops.
 */
class KickGroupMemberHandler implements OnDataHandler {
    final GroupChatMemberDeleteActivity activity;
    final GroupChatMember member;
    final List<GroupChatMember> remaining;

    KickGroupMemberHandler(GroupChatMemberDeleteActivity activity, GroupChatMember member, List<GroupChatMember> remaining) {
        this.activity = activity;
        this.member = member;
        this.remaining = remaining;
    }

    @Override
    public void onData(MetallicaMessage.Message message) {
        activity.createResult = JsonUtil.fromJson(message.getBodyJson(), MessageGroupCreateResult.class);
        activity.dismissProgress();
        if (activity.createResult.code != 200) {
            CommonUtils.showToast(activity, "删除失败");
            return;
        }
        // Removes through the iterator, so duplicate entries for the same uid all go without a
        // concurrent-modification error.
        for (Iterator<GroupChatMember> it = activity.members.iterator(); it.hasNext(); ) {
            if (it.next().uid == member.uid) {
                it.remove();
            }
        }
        activity.memberAdapter.notifyDataSetChanged();
        if (remaining.isEmpty()) {
            CommonUtils.showToast(activity, "删除成功");
            activity.showSelectedMembers(activity.filterKickable(activity.members));
        } else {
            activity.kickMembers(remaining);
        }
    }
}
