/*
 * Applies an unread comment-reply count to LatestInfoFragment on the handler's thread, where
 * onCommentNotify posts it. The notice row is shown only when the count is positive, a notice
 * exists, and the fragment is attached with a header; the row then gets the count and sender
 * image, and the list's empty view is removed. Separately, the count, even zero, is passed to a
 * hosting MainActivity.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;

class CommentNotifyRunnable implements Runnable {
    final LatestInfoFragment fragment;
    final long unreadCount;
    final ArticleCommentNotify notify;

    CommentNotifyRunnable(LatestInfoFragment fragment, long unreadCount, ArticleCommentNotify notify) {
        this.fragment = fragment;
        this.unreadCount = unreadCount;
        this.notify = notify;
    }

    @Override
    public void run() {
        if (unreadCount > 0 && this.notify != null && this.fragment.isAdded() && this.fragment.header != null) {
            this.fragment.header.setNotifyCount(unreadCount);
            this.fragment.header.setNotifyIcon(this.notify.getSenderImg());
            this.fragment.header.setllCommentNofityVisible(true);
            if (this.fragment.emptyView != null) {
                this.fragment.emptyView.setVisibility(View.GONE);
                this.fragment.listView.getRefreshableView().setEmptyView(null);
            }
        }
        if (this.fragment.getActivity() != null && this.fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) this.fragment.getActivity()).setNewArticleCount(unreadCount);
        }
    }
}
