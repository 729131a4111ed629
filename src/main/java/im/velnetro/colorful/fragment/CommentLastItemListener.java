/*
 * Pagination trigger for CommentFragment: it uses the shared footerView state as a lock and the
 * last loaded comment's ctime as the cursor for the next page.
 */
package im.velnetro.colorful.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import im.velnetro.colorful.widget.LoadState;

/**
 * Loads the comments older than the last one shown, unless a load runs or the end was reached.
 */
class CommentLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final CommentFragment fragment;

    CommentLastItemListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // An empty list is skipped because get(size - 1) would have no element to read.
        if (fragment.footerView.getState() != LoadState.Idle || fragment.comments.size() == 0) {
            return;
        }
        // Loading is set before the call, so another last-item event is dropped by the check
        // above.
        fragment.footerView.setState(LoadState.Loading);
        fragment.loadComments(fragment.comments.get(fragment.comments.size() - 1).getCtime());
    }
}
