/*
 * Loads the next page of members when the last row becomes visible, unless a load is running, the
 * footer says the end was reached, the search box has text or the list is empty. The request asks
 * for 20 members after the rid of the last member loaded.
 */
package im.velnetro.colorful.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.widget.LoadState;

/**
 * At the end of the member list, loads the next page from the server (type 3, not searching).
 */
class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final GroupChatMemberListActivity activity;

    LastItemVisibleListener(GroupChatMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.loading || activity.footerView.getState() == LoadState.TheEnd
                || activity.searchInput.getText().length() > 0 || activity.members.isEmpty()) {
            return;
        }
        // Set before the request, so repeated scroll events do not start a second load of the same
        // page.
        activity.loading = true;
        activity.footerView.setState(LoadState.Loading);
        GroupChatMember last = activity.members.get(activity.members.size() - 1);
        activity.requestMembers(last.rid, "", null, 20, false, false, activity.requestLock);
    }
}
