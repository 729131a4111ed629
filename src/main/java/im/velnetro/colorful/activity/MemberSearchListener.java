/*
 * Passes each search keyword to MemberSelectedAdapter.setKeyword, which filters the shown members
 * again and redraws the list.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.widget.SearchView;

/**
 * The search box of GroupChatMemberDeleteActivity: narrows the list to matching names.
 */
class MemberSearchListener implements SearchView.SearchListener {
    final GroupChatMemberDeleteActivity activity;

    MemberSearchListener(GroupChatMemberDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String keyword) {
        activity.memberAdapter.setKeyword(keyword);
    }
}
