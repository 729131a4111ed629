/*
 * Nothing runs in the background; the work happens in onPostExecute on the UI thread, which edits
 * the activity's members list directly and then sends message 0 to the activity's handler.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.bean.GroupChatMember;

import java.util.Iterator;

/**
 * Takes the members of user uid off GroupChatMemberDeleteActivity's list.
 */
class RemoveMemberTask extends AsyncTask<Object, Void, Void> {
    final GroupChatMemberDeleteActivity activity;
    final String uid;

    RemoveMemberTask(GroupChatMemberDeleteActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    protected Void doInBackground(Object... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Iterator.remove drops entries during the loop without a ConcurrentModificationException,
        // and every matching entry goes, not just the first.
        for (Iterator<GroupChatMember> it = activity.members.iterator(); it.hasNext(); ) {
            // String.valueOf turns the member's uid into text so it compares with the String uid,
            // e.g. 42 matches "42".
            if (String.valueOf(it.next().uid).equals(uid)) {
                it.remove();
            }
        }
        activity.handler.sendEmptyMessage(0);
    }
}
