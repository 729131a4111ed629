/*
 * Recomputes the picked members off the UI thread with filterKickable, then shows them on the UI
 * thread.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.bean.GroupChatMember;

import java.util.List;

/**
 * After a member was (un)picked: shows the picked members above the list.
 */
class ToggleMemberTask extends AsyncTask<Object, Void, List<GroupChatMember>> {
    final GroupChatMemberDeleteActivity activity;

    ToggleMemberTask(GroupChatMemberDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<GroupChatMember> doInBackground(Object... params) {
        // The params are never read; the list always comes from the activity's members field.
        return activity.filterKickable(activity.members);
    }

    @Override
    protected void onPostExecute(List<GroupChatMember> picked) {
        // onPostExecute runs on the UI thread, so the views can be touched here.
        activity.showSelectedMembers(picked);
    }
}
