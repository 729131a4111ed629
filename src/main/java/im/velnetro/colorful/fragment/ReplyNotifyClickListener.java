/*
 * Handles a tap on the banner's comment-notify row: it hides the row first, then starts the
 * reply-comment screen from the fragment.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.ReplyArticleCommentActivity;

class ReplyNotifyClickListener implements View.OnClickListener {
    final PublishModuleFragment fragment;

    ReplyNotifyClickListener(PublishModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.bannerView.setllCommentNofityVisible(false);
        fragment.startActivity(new Intent(fragment.getActivity(), ReplyArticleCommentActivity.class));
    }
}
