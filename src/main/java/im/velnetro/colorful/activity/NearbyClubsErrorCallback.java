/*
 * On a network error for the nearby clubs request, ends the pull-to-refresh animation, returns the
 * load-more footer to Idle (passing 500 to setState) and logs the message.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.widget.LoadState;

class NearbyClubsErrorCallback extends NetworkErrorListener {

	final NearbyClubsActivity activity;

	NearbyClubsErrorCallback(NearbyClubsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		activity.listView.onRefreshComplete();
		// Going back to Idle is what lets NearbyClubsLoadMoreListener send another request.
		activity.loadMoreView.setState(LoadState.Idle, 500);
		LogUtil.debug("NearbyClubsActivity", "error = " + error.getMessage());

	}
}
