/*
 * Each picked member gets its own instance, which holds that member and the shared list of picked
 * members owned by the activity.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.bean.GroupChatMember;

import java.util.List;

/**
 * A picked member's name above the list: a tap unpicks it.
 */
class SelectedMemberClickListener implements View.OnClickListener {
    final GroupChatMemberDeleteActivity activity;
    final GroupChatMember member;
    final List<GroupChatMember> selectedMembers;

    SelectedMemberClickListener(GroupChatMemberDeleteActivity activity, GroupChatMember member,
                                List<GroupChatMember> selectedMembers) {
        this.activity = activity;
        this.member = member;
        this.selectedMembers = selectedMembers;
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared before the adapter refresh, so the member's row in the main list
        // redraws without its mark.
        member.isShowKikedIcon = false;
        selectedMembers.remove(member);
        activity.memberAdapter.notifyDataSetChanged();
        // The row of picked members is rebuilt from the list after the removal.
        activity.showSelectedMembers(selectedMembers);
    }
}
