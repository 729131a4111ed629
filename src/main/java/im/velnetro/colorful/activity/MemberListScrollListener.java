/*
 * A scroll listener for the group member list that closes the soft keyboard as soon as the user
 * starts moving the list.
 */
package im.velnetro.colorful.activity;

import android.widget.AbsListView;

import im.velnetro.colorful.util.CommonUtils;

/**
 * Hides the keyboard when the member list is scrolled.
 */
class MemberListScrollListener implements AbsListView.OnScrollListener {
    final GroupChatMemberListActivity activity;

    MemberListScrollListener(GroupChatMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging both hide the keyboard; coming back to rest does nothing.
        if (scrollState != SCROLL_STATE_IDLE) {
            CommonUtils.hideKeyboard(activity);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
