/*
 * Adds no behaviour: the constructor just forwards the activity and keyword to SearchMembersTask.
 */
package im.velnetro.colorful.activity;

/**
 * The member search of a local group chat (type 2): the same search over the loaded members.
 */
class SearchGroupMembersTask extends SearchMembersTask {

    SearchGroupMembersTask(GroupChatMemberListActivity activity, String keyword) {
        super(activity, keyword);
    }
}
