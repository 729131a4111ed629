/*
 * Handles a tap on the unread-comments row by hiding that row through the fragment's bannerView,
 * then starting ReplyArticleCommentActivity.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.ReplyArticleCommentActivity;

/** The unread-comments row of the world activity list: hides it and opens the replies. */
class BannerClickListener implements View.OnClickListener {
    final ActivityListFragment fragment;

    BannerClickListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Hidden before the new screen starts, so the row is already gone when the user returns.
        fragment.bannerView.setllCommentNofityVisible(false);
        fragment.startActivity(new Intent(fragment.getActivity(), ReplyArticleCommentActivity.class));
    }
}
