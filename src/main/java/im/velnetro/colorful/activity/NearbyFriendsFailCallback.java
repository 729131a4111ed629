/*
 * Logs a network error and hands it to the base handler; unlike NearbyFriendsErrorCallback it
 * leaves the loading views and footer as they are.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;

class NearbyFriendsFailCallback extends NetworkErrorListener {
	final NearbyFriendsActivity activity;

	NearbyFriendsFailCallback(NearbyFriendsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.debug("NearbyFriendsActivity", "errorMsg = " + error.getMessage());
		super.onErrorResponse(error);
	}
}
