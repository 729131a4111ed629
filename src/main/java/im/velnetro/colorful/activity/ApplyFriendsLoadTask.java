/*
 * Loads the current role's friend applications in doInBackground, storing them on
 * activity.applyFriends as well as returning them. In onPostExecute it sets isUnRead to 1 on each
 * entry, copies them into friendList, refreshes the adapter and notifies the manager's listeners
 * with null.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.manager.ApplyFriendManager;

import java.util.List;

class ApplyFriendsLoadTask extends AsyncTask{
	final NewFriendsActivity activity;
	ApplyFriendsLoadTask(NewFriendsActivity activity){
		this.activity = activity;
	}
	protected List<ApplyFriend> queryApplyFriends(Object... objects){
		activity.applyFriends = ApplyFriendManager.getInstance().getApplyFriends(ColorfulApplication.getCurrentRole().getId());
		return activity.applyFriends;
	}
	protected void showApplyFriends(List<ApplyFriend> friends){
        // This reads activity.applyFriends rather than the argument, and both refer to the list
        // set in queryApplyFriends; a null query result leaves the screen unchanged.
        if(activity.applyFriends != null){
            for (ApplyFriend applyFriend : activity.applyFriends) {
                // Null entries are skipped when flagging but are still copied into friendList
                // below.
                if(applyFriend != null) {
                    applyFriend.setIsUnRead(1);
                }
            }
            activity.friendList.clear();
            activity.friendList.addAll(activity.applyFriends);
            activity.adapter.notifyDataSetChanged();
            ApplyFriendManager.getInstance().notifyListeners(null);
        }
	}
	protected Object doInBackground(Object[] objects) {
		return queryApplyFriends(objects);
	}
	@Override
	protected void onPostExecute(Object result) {
		// The task is a raw AsyncTask, so the result arrives as Object and is cast back to the
		// list.
		showApplyFriends((List<ApplyFriend>)result);
	}
}
