/*
 * A runnable that turns a page of ClubMember objects into GroupChatMember entries and appends them
 * to the activity's shared members list. It then removes me and refreshes the adapter built on
 * that list.
 */
package im.velnetro.colorful.activity;

import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.bean.GroupChatMember;

import java.util.List;

/**
 * Adds a page of server members to GroupChatMemberListActivity's list (after "all members" when
 * the list starts again), leaving me out.
 */
class MembersLoadedTask implements Runnable {
    final GroupChatMemberListActivity activity;
    final boolean clear;
    final List<ClubMember> page;

    MembersLoadedTask(GroupChatMemberListActivity activity, boolean clear, List<ClubMember> page) {
        this.activity = activity;
        this.clear = clear;
        this.page = page;
    }

    @Override
    public void run() {
        // A fresh load, or a list that is still empty, restarts from the all-members entry so that
        // entry stays first; any later page just appends.
        if (clear || activity.members.isEmpty()) {
            activity.members.clear();
            activity.members.add(activity.allMembersItem);
        }
        for (ClubMember clubMember : page) {
            UserRole role = clubMember.getRole();
            GroupChatMember member = new GroupChatMember();
            // A missing uid or id becomes 0 instead of unboxing a null.
            member.uid = role.getUid() == null ? 0 : role.getUid();
            member.rid = role.getId() == null ? 0 : role.getId();
            member.nick_name = role.getNickname();
            member.avatar = role.getImgPath();
            activity.members.add(member);
        }
        // removeSelf runs after every page, since the current user can turn up in any of them.
        activity.removeSelf();
        activity.memberAdapter.notifyDataSetChanged();
    }
}
