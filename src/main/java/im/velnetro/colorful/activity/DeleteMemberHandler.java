/*
 * A Handler bound to the main looper. Work finished on any thread can post a message here, and the
 * progress dialog is then closed and the member list redrawn on the UI thread.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread updates of GroupChatMemberDeleteActivity: any message means the member list changed.
 */
class DeleteMemberHandler extends Handler {
    final GroupChatMemberDeleteActivity activity;

    DeleteMemberHandler(GroupChatMemberDeleteActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what and any payload are ignored; every message does the same two steps.
        activity.dismissProgress();
        activity.memberAdapter.notifyDataSetChanged();
    }
}
