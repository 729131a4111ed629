/*
 * Applies an unread comment count to a GroupModuleFragment once it is posted. The banner changes
 * only for a positive count with a notify record, on an added fragment whose banner exists. The
 * banner then shows the count, the sender image and the notify row, and the list drops its empty
 * view.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;

class ArticleNotifyRunnable implements Runnable {
    final long commentCount;
    final ArticleCommentNotify notify;
    final GroupModuleFragment outer;

    ArticleNotifyRunnable(GroupModuleFragment outer, long commentCount, ArticleCommentNotify notify) {
        this.outer = outer;
        this.commentCount = commentCount;
        this.notify = notify;
    }

    @Override
    public void run() {
        if (this.commentCount > 0L && this.notify != null && this.outer.isAdded() && this.outer.bannerView != null) {
            this.outer.bannerView.setNotifyCount(this.commentCount);
            this.outer.bannerView.setNotifyIcon(this.notify.getSenderImg());
            this.outer.bannerView.setllCommentNofityVisible(true);
            if (this.outer.emptyView != null) {
                this.outer.emptyView.setVisibility(View.GONE);
                this.outer.listView.getRefreshableView().setEmptyView((View) null);
            }
        }

        // Sits outside the first check, so a MainActivity host also receives a zero count or a
        // count that came without a notify record.
        if (this.outer.getActivity() != null && this.outer.getActivity() instanceof MainActivity) {
            ((MainActivity) this.outer.getActivity()).setNewArticleCount(this.commentCount);
        }

    }
}
