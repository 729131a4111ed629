/*
 * Error callback for the comment list paging that resets the activity's pull-to-refresh view and
 * loading footer after the base listener's handling.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

/**
 * Loading my comments failed; pulling or scrolling tries again.
 */
class FeedCommentErrorListener extends NetworkErrorListener {
    final FeedCommentListActivity activity;

    FeedCommentErrorListener(FeedCommentListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        // Ends the refresh spinner whether the failed request came from a pull or from loading
        // more.
        activity.listView.onRefreshComplete();
        activity.footerView.setState(LoadState.Idle);
    }
}
