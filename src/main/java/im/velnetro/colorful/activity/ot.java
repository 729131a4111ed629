/*
 * Confirm button for sharing a feed: when tapped, it wraps the feed string held since construction
 * with ShareMessages.feed and hands it, with the dialog, to ShareMessages.send for the chosen
 * conversation.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * "是" of GroupChatListActivity's share confirmation: sends the shared feed to the group.
 */
class ot implements View.OnClickListener {
    final GroupChatListActivity activity;
    final TextButtonsDialog dialog;
    final String feed;
    final MessageConversation conversation;

    ot(GroupChatListActivity activity, TextButtonsDialog dialog, String feed, MessageConversation conversation) {
        this.activity = activity;
        this.dialog = dialog;
        this.feed = feed;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        ShareMessages.send(activity, dialog, conversation, ShareMessages.feed(feed));
    }
}
