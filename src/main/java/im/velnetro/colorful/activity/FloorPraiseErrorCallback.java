/*
 * Handles a failed praise-list request. After the base error handling, it returns the footer to
 * Idle after 500 ms and clears the in-flight flag so scrolling can retry.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class FloorPraiseErrorCallback extends NetworkErrorListener {
	final TopicFloorDetailActivity activity;
	FloorPraiseErrorCallback(TopicFloorDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		activity.footer.setState(LoadState.Idle , 500l);
		activity.cheersRequested = false;
	}
}
