/*
 * Confirm button of the delete dialog. It dismisses the dialog, deletes the application at the
 * captured position through ApplyFriendManager, then removes it from friendList and refreshes the
 * adapter.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.db.manager.ApplyFriendManager;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final ApplyFriendLongClickListener parent;
    final TextButtonsDialog dialog;
    final int position;
    ConfirmDeleteClickListener(ApplyFriendLongClickListener parent,TextButtonsDialog dialog,int position){
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }
    public void onClick(View v) {
        dialog.dismiss();
        // The entry is read before it is removed, because reversing the two steps would delete the
        // item that shifts into this position.
        ApplyFriendManager.getInstance().deleteFriend(
                parent.activity.friendList.get(position));
        parent.activity.friendList.remove(position);
        parent.activity.adapter.notifyDataSetChanged();
    }
}
