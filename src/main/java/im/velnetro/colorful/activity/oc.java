/*
 * Confirm button of the dialog for sharing into a group chat: when tapped, it wraps the article
 * string held since construction with ShareMessages.news and passes it, with the dialog, to
 * ShareMessages.send for the chosen conversation.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * "是" of GroupChatListActivity's share confirmation: sends the shared article to the group.
 */
class oc implements View.OnClickListener {
    final GroupChatListActivity activity;
    final TextButtonsDialog dialog;
    final String news;
    final MessageConversation conversation;

    oc(GroupChatListActivity activity, TextButtonsDialog dialog, String news, MessageConversation conversation) {
        this.activity = activity;
        this.dialog = dialog;
        this.news = news;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        ShareMessages.send(activity, dialog, conversation, ShareMessages.news(news));
    }
}
