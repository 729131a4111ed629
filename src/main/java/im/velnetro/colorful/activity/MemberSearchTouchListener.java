/*
 * Makes the search box's cursor visible when the box is touched.
 */
package im.velnetro.colorful.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the member search box shows its cursor; the box still takes the touch.
 */
class MemberSearchTouchListener implements View.OnTouchListener {
    final GroupChatMemberListActivity activity;

    MemberSearchTouchListener(GroupChatMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.searchInput.setCursorVisible(true);
        // Returning false leaves the event unconsumed, so the text field still handles the touch
        // itself.
        return false;
    }
}
