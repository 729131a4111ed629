/*
 * As a Runnable it can be posted to run later; run calls fullScroll(FOCUS_RIGHT) on the activity's
 * selectedScroll.
 */
package im.velnetro.colorful.activity;

import android.view.View;

/**
 * Scrolls the row of picked members to its end once it is laid out.
 */
class ScrollToEndTask implements Runnable {
    final GroupChatMemberDeleteActivity activity;

    ScrollToEndTask(GroupChatMemberDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.selectedScroll.fullScroll(View.FOCUS_RIGHT);
    }
}
