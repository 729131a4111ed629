/*
 * Confirm button for sharing an image: when tapped, the message is built from the activity's
 * intent and the value 6 by ShareMessages.build, then sent with the dialog to the chosen
 * conversation.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * "是" of GroupChatListActivity's share confirmation: sends the shared image to the group.
 */
class og implements View.OnClickListener {
    final GroupChatListActivity activity;
    final TextButtonsDialog dialog;
    final MessageConversation conversation;

    og(GroupChatListActivity activity, TextButtonsDialog dialog, MessageConversation conversation) {
        this.activity = activity;
        this.dialog = dialog;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        ShareMessages.send(activity, dialog, conversation, ShareMessages.build(activity.intent, 6));
    }
}
