/*
 * Error listener for topic list requests. After the base handler runs, it stops the
 * pull-to-refresh animation and resets the footer to Idle after 500 ms. It shows the empty view
 * only when there are no subjects and the comment notification strip is gone.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class LatestInfoCallback extends NetworkErrorListener {


    final TopicListFragment fragment;

    LatestInfoCallback(TopicListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        super.onErrorResponse(volleyError);

        fragment.listView.onRefreshComplete();
        fragment.footerView.setStateDelayed(LoadState.Idle, 500);
        if (fragment.subjects.size() == 0 && fragment.headerView.getllCommentNofityVisible() == View.GONE) {
            fragment.showEmptyView(null, 0);
        }

    }
}
