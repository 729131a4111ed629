/*
 * Converts the server's group ids into list items tagged with the current role. It replaces both
 * that role's stored list and the screen's list with them, then refreshes. A failed answer or a
 * null id list leaves the current list untouched. Either way, a list that ends up empty shows the
 * empty view.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.RoleGroupQueryResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.GroupChatListItem;
import im.velnetro.colorful.db.manager.GroupChatListManager;
import im.velnetro.colorful.net.ApiResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's list of the role's saved groups: stored (GroupChatListManager) and shown.
 */
class GroupListResponseListener extends ApiResponseListener<RoleGroupQueryResponse> {
    final GroupChatListActivity activity;

    GroupListResponseListener(GroupChatListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(RoleGroupQueryResponse response) {
        super.onResponse(response);
        if (response.isSuccess() && response.getGroups() != null) {
            long roleId = ColorfulApplication.getCurrentRoleId();
            List<GroupChatListItem> groups = new ArrayList<GroupChatListItem>();
            for (String id : response.getGroups()) {
                GroupChatListItem group = new GroupChatListItem();
                group.setId(id);
                group.setMyRoleId(roleId);
                groups.add(group);
            }
            // The stored list is replaced before the screen list, so both hold the same items once
            // this returns.
            GroupChatListManager.saveGroupList(groups, roleId);
            activity.groups.clear();
            activity.groups.addAll(groups);
            activity.adapter.notifyDataSetChanged();
        }
        // This check runs on success too, so a successful answer with zero ids also ends with the
        // empty view.
        if (activity.groups.isEmpty()) {
            activity.showEmptyView();
        }
    }
}
