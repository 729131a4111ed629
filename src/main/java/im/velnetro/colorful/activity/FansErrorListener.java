/*
 * Network error listener for FansActivity's follower requests. After the base handling it ends the
 * pull-to-refresh state and resets the footer.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

/** The followers page failed: the pull indicator stops and load-more can be tried again. */
class FansErrorListener extends NetworkErrorListener {

    final FansActivity activity;

    FansErrorListener(FansActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        activity.listView.onRefreshComplete();
        // Idle lets load-more fire again; the second argument, 500, is passed to setState as
        // given.
        activity.footerView.setState(LoadState.Idle, 500);
    }
}
