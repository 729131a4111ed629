/*
 * Restarts CommentFragment's comment loading by raising its firstLoad flag and reloading from the
 * stored commentDate.
 */
package im.velnetro.colorful.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh: reloads the first page (from the intent's comment date), which replaces the
 * list.
 */
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CommentFragment fragment;

    CommentRefreshListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The flag is set before the load starts, so the result handling sees it.
        fragment.firstLoad = true;
        fragment.loadComments(fragment.commentDate);
    }
}
