/*
 * Click handler shared by the avatars in the comment list; it reads the role id back from the
 * clicked view's tag.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.util.CommonUtils;

/**
 * An avatar in my comments list: opens that role's page (the role id is the view's tag).
 */
class FeedCommentClickListener implements View.OnClickListener {
    final FeedCommentListActivity activity;

    FeedCommentClickListener(FeedCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's tag has to hold a Long, or the cast fails.
        CommonUtils.openRolePage(activity, (Long) v.getTag());
    }
}
