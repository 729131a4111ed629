/*
 * Handles the chat server's reply that lists a group's members. It parses the body into
 * GroupChatMember objects and rebuilds the activity's shared members list in place. The adapter
 * built on that list then only needs a refresh.
 */
package im.velnetro.colorful.activity;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.service.ColorfulMessageService;

import java.util.List;

/**
 * The chat server's member list of a group (GroupChatMemberListActivity type 2): "all members"
 * first, then everyone but me.
 */
class MemberSearchCallback implements OnDataHandler {
    final GroupChatMemberListActivity activity;

    MemberSearchCallback(GroupChatMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(MetallicaMessage.Message message) {
        List<GroupChatMember> members = ColorfulMessageService.membersOf(message.getBodyJson());
        // A reply that yields no member list leaves the current list and view untouched.
        if (members == null) {
            return;
        }
        activity.members.clear();
        // The all-members entry is always put back at index 0, ahead of the server's members.
        activity.members.add(activity.allMembersItem);
        activity.members.addAll(members);
        // Removing me runs once the list is complete, before the adapter is told to redraw.
        activity.removeSelf();
        activity.memberAdapter.notifyDataSetChanged();
    }
}
