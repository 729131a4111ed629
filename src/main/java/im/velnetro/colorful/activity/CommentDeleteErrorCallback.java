/*
 * Error listener for comment deletion that leaves everything to the base network error handling
 * and touches no activity state.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class CommentDeleteErrorCallback extends NetworkErrorListener {

	final TopicFloorDetailActivity activity;

	CommentDeleteErrorCallback(TopicFloorDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		super.onErrorResponse(error);
	}

}
