/*
 * Error callback for loading comments. After the base handling it adds the empty view, which shows
 * only while the list is empty. It then returns the footer to Idle after 500 ms and stops the
 * pull-to-refresh indicator.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class CommentListErrorListener extends NetworkErrorListener {
    final CommentFragment fragment;

    CommentListErrorListener(CommentFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        fragment.showEmptyView();
        fragment.footerView.setStateDelayed(LoadState.Idle, 500L);
        fragment.listView.onRefreshComplete();
    }
}
