/*
 * On a network error for the pigeons request, logs the message, ends the pull-to-refresh animation
 * and returns the footer to Idle (passing 500) before the base handler runs, so scrolling to the
 * end can load again.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.widget.LoadState;

class NearbyMsgbirdsErrorCallback extends NetworkErrorListener {
	final NearbyMsgbirdsActivity activity;

	NearbyMsgbirdsErrorCallback(NearbyMsgbirdsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.debug("NearbyMsgbirdsActivity", "errorMsg = " + error.getMessage());
		activity.listView.onRefreshComplete();

		activity.loadMoreView.setState(LoadState.Idle, 500);
		super.onErrorResponse(error);
	}
}
