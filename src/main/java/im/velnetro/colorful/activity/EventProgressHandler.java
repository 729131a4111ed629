/*
 * A Handler that reschedules itself: each message raises the progress by 1 and posts another
 * message to activity.progressHandler after 100 ms.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the event page's progress bar up by 1 every 100 ms while it is at 95 or below, until the
 * page reports real progress.
 */
class EventProgressHandler extends Handler {

    final EventDetailActivity activity;

    EventProgressHandler(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Example: from 90, six messages take the bar to 96. The next message sees 96 and posts
        // nothing, which ends the loop.
        if (activity.progressBar.getProgress() <= 95) {
            activity.progressBar.setProgress(activity.progressBar.getProgress() + 1);
            activity.progressHandler.sendEmptyMessageDelayed(1, 100);
        }
    }
}
