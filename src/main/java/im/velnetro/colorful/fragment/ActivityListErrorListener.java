/*
 * Runs after the base error handling in NetworkErrorListener and then undoes the list's loading
 * state.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

/**
 * A failed page of the world activity list: the page number stays, so the next load asks again;
 * the footer returns to Idle after 500 ms.
 */
class ActivityListErrorListener extends NetworkErrorListener {
    final ActivityListFragment fragment;

    ActivityListErrorListener(ActivityListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        // Ends the pull-to-refresh indicator; the footer then goes back to Idle so the next
        // end-of-list event can load again.
        fragment.listView.onRefreshComplete();
        fragment.footerView.setStateDelayed(LoadState.Idle, 500L);
    }
}
