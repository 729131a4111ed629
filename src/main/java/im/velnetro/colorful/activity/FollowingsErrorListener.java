/*
 * Error callback for FollowersActivity's following list request; it resets the activity's shared
 * listView and footerView after the base listener's handling.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

/** The page of followed roles failed: the indicator stops and load-more may retry. */
class FollowingsErrorListener extends NetworkErrorListener {

    final FollowersActivity activity;

    FollowingsErrorListener(FollowersActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        // Runs for both refresh and load-more failures, so both indicators are reset.
        activity.listView.onRefreshComplete();
        activity.footerView.setState(LoadState.Idle, 500);
    }
}
