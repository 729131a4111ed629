/*
 * Confirm button for sharing a card: when tapped, it wraps the card string held since construction
 * with ShareMessages.card and hands it, with the dialog, to ShareMessages.send for the chosen
 * conversation.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * "是" of GroupChatListActivity's share confirmation: sends the shared card to the group.
 */
class ov implements View.OnClickListener {
    final GroupChatListActivity activity;
    final TextButtonsDialog dialog;
    final String card;
    final MessageConversation conversation;

    ov(GroupChatListActivity activity, TextButtonsDialog dialog, String card, MessageConversation conversation) {
        this.activity = activity;
        this.dialog = dialog;
        this.card = card;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        ShareMessages.send(activity, dialog, conversation, ShareMessages.card(card));
    }
}
