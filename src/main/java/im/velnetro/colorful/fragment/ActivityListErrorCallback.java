/*
 * On a failed request for JoinedActivityListFragment, the base listener handles the error first.
 * Then the pull-to-refresh spinner ends and the footer returns to Idle after 500 ms, so loading
 * more can be tried again.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class ActivityListErrorCallback extends NetworkErrorListener {

    final JoinedActivityListFragment fragment;

    ActivityListErrorCallback(JoinedActivityListFragment fragment,
                              Context context) {
        super(context);
        this.fragment =fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        this.fragment.footerView.setStateDelayed(LoadState.Idle, 500L);
        fragment.listView.onRefreshComplete();
    }
}
