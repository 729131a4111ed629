/*
 * On a long press in NewFriendsActivity's list, opens a dialog asking to confirm deletion. Its
 * cancel button only dismisses the dialog, and its confirm button deletes the entry at the pressed
 * position.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ApplyFriendLongClickListener implements AdapterView.OnItemLongClickListener{
    final NewFriendsActivity activity;
    ApplyFriendLongClickListener(NewFriendsActivity activity){
        this.activity = activity;
    }
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   final int position, long id) {
        TextButtonsDialog dialog = new TextButtonsDialog().show(activity);
        dialog.setTitle("确定删除吗？");
        dialog.addButton("取消", new CancelDeleteClickListener(this,dialog));
        dialog.addButton("确定", new ConfirmDeleteClickListener(this,dialog,position));
        // Returning true consumes the long press, so no item click fires after it.
        return true;
    }
}
