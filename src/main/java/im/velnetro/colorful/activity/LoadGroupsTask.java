/*
 * Reads the current role's stored group list off the main thread, replaces the activity's groups
 * with it and redraws, and only then calls requestGroupList.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.GroupChatListItem;
import im.velnetro.colorful.db.manager.GroupChatListManager;

import java.util.List;

/**
 * Shows the saved groups of the current role, then asks the server for the list.
 */
class LoadGroupsTask extends AsyncTask<Object, Void, List<GroupChatListItem>> {
    final GroupChatListActivity activity;

    LoadGroupsTask(GroupChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<GroupChatListItem> doInBackground(Object... params) {
        return GroupChatListManager.getGroupListByRoleId(ColorfulApplication.getCurrentRoleId());
    }

    @Override
    protected void onPostExecute(List<GroupChatListItem> groups) {
        // Cleared even when nothing is stored, so a null result shows an empty list instead of
        // stale groups.
        activity.groups.clear();
        if (groups != null) {
            activity.groups.addAll(groups);
        }
        activity.adapter.notifyDataSetChanged();
        // Called whatever the database held, so the server list is requested every time.
        activity.requestGroupList();
    }
}
