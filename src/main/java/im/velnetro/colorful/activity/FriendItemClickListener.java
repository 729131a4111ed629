/*
 * Click handler that looks up the tapped row in the activity's userRoles by position.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.util.CommonUtils;

/** Opens the personal page of the tapped search result. */
class FriendItemClickListener implements AdapterView.OnItemClickListener {

    final InsertFriendActivity activity;

    FriendItemClickListener(InsertFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes userRoles directly, which holds only while the list view has no
        // header rows.
        CommonUtils.openRolePage(activity, activity.userRoles.get(position).getId());
    }
}
