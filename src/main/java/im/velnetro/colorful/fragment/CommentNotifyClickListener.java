/*
 * Click handler for the header's comment-notification bar: it hides the bar, then opens the reply
 * screen. Hiding it matters because LoadCacheTask shows the empty view only while that bar is
 * gone.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.ReplyArticleCommentActivity;

class CommentNotifyClickListener implements View.OnClickListener {
    final PollModuleFragment owner;

    CommentNotifyClickListener(PollModuleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.header.setllCommentNofityVisible(false);
        owner.startActivity(new Intent(owner.getActivity(), ReplyArticleCommentActivity.class));
    }
}
