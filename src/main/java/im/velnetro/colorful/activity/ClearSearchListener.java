/*
 * A click listener that empties GroupChatMemberListActivity's search field; it holds the activity
 * only to reach that field.
 */
package im.velnetro.colorful.activity;

import android.view.View;

/**
 * Clears the member search and shows the whole list again.
 */
class ClearSearchListener implements View.OnClickListener {
    final GroupChatMemberListActivity activity;

    ClearSearchListener(GroupChatMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
