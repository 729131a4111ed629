/*
 * Holds a count and the latest notice so the update can run later, and reads the fragment's state
 * only at run time.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;

/** Shows the unread comment count in the world activity list's header and on the main screen. */
class ActivityCommentNotifyRunnable implements Runnable {
    final ActivityListFragment fragment;
    final long count;
    final ArticleCommentNotify notify;

    ActivityCommentNotifyRunnable(ActivityListFragment fragment, long count, ArticleCommentNotify notify) {
        this.fragment = fragment;
        this.count = count;
        this.notify = notify;
    }

    @Override
    public void run() {
        // The header changes only for a positive count with a notice, on a fragment still added
        // whose header exists; then the empty placeholder is hidden.
        if (count > 0 && notify != null && fragment.isAdded() && fragment.bannerView != null) {
            fragment.bannerView.setNotifyCount(count);
            fragment.bannerView.setNotifyIcon(notify.getSenderImg());
            fragment.bannerView.setllCommentNofityVisible(true);
            fragment.emptyContainer.setVisibility(View.GONE);
        }
        // MainActivity gets the count even when it is 0 or the header was skipped.
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).setNewArticleCount(count);
        }
    }
}
