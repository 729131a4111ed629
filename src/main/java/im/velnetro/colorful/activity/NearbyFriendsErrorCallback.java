/*
 * On a network error for the nearby users request, hides the loading views, logs the message, runs
 * the base error handling and then returns the footer to Idle (passing 500), so loading more can
 * be retried.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.widget.LoadState;

class NearbyFriendsErrorCallback extends NetworkErrorListener {
	final NearbyFriendsActivity activity;

	NearbyFriendsErrorCallback(NearbyFriendsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		activity.dismissProgress();
		LogUtil.debug("NearbyFriendsActivity", "errorMsg = " + error.getMessage());
		super.onErrorResponse(error);
		activity.loadingFooter.setState(LoadState.Idle, 500);
	}
}
