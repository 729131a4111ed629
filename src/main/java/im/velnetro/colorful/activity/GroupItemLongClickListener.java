/*
 * A long press shows a one-button dialog. Confirming it deletes the group from the local store by
 * id, drops the same object from the activity's list and refreshes the adapter.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.db.bean.GroupChatListItem;
import im.velnetro.colorful.db.manager.GroupChatListManager;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * Long press on a group of GroupChatListActivity: offers to take it off the saved list.
 */
class GroupItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GroupChatListActivity activity;

    GroupItemLongClickListener(GroupChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final GroupChatListItem group = activity.groups.get(position);
        final TextButtonsDialog dialog = new TextButtonsDialog().show(activity);
        dialog.addButton("从通讯录删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GroupChatListManager.deleteGroup(group.getId());
                // Removes the object rather than the index, so the right entry goes even if the
                // position changed while the dialog was open.
                activity.groups.remove(group);
                activity.adapter.notifyDataSetChanged();
            }
        });
        // Returning true consumes the press, so no ordinary item click follows it.
        return true;
    }
}
