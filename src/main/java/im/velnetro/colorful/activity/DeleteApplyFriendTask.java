/*
 * Background task that passes the friendList entry at activity.position to
 * ApplyFriendManager.updateFriend, and does nothing when it completes.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.manager.ApplyFriendManager;

class DeleteApplyFriendTask extends AsyncTask<Object, Object, Object> {
    final NewFriendsActivity activity;
    DeleteApplyFriendTask(NewFriendsActivity activity){
        this.activity = activity;
    }
    @Override
    protected Object doInBackground(Object... Objects) {
        // activity.position is read when the task runs, not when it is created.
        ApplyFriendManager.getInstance().updateFriend(
                activity.friendList.get(activity.position));
        return null;
    }

}
