/*
 * Applies a comment notice to a PollModuleFragment on the main thread, using the count and notice
 * captured when the runnable was posted. The header update waits for the fragment to be attached.
 * The count always goes on to MainActivity when that is the host activity.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;

/**
 * Posted to the main thread by onCommentNotify. Updates the header notice and the activity's
 * article count.
 */
class PollCommentNotifyRunnable implements Runnable {
    final PollModuleFragment owner;
    final long count;
    final ArticleCommentNotify notify;

    /**
     * The values are fixed when the runnable is posted, so run() uses them even if the fragment
     * changes before it executes.
     */
    PollCommentNotifyRunnable(PollModuleFragment owner, long count, ArticleCommentNotify notify) {
        this.owner = owner;
        this.count = count;
        this.notify = notify;
    }

    @Override
    public void run() {
        // The header is updated only with a positive count, a notice, an attached fragment and a
        // header. A visible notice counts as content, so the empty view is hidden.
        if (this.count > 0 && this.notify != null && owner.isAdded() && (this.owner.header != null)) {
            owner.header.setNotifyCount(this.count);
            owner.header.setNotifyIcon(notify.getSenderImg());
            owner.header.setllCommentNofityVisible(true);
            if (owner.emptyView != null) {
                owner.emptyView.setVisibility(View.GONE);
                // Detaching the list's empty view stops the ListView from showing it again while
                // the notice is visible.
                owner.listView.getRefreshableView().setEmptyView(null);
            }

        }
        // Passed on even when the count is 0.
        if (owner.getActivity() != null && owner.getActivity() instanceof MainActivity) {
            ((MainActivity) owner.getActivity()).setNewArticleCount(this.count);
        }
    }

}
