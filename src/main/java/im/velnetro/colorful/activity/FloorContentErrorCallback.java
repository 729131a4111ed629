/*
 * Handles a network failure while fetching floor content: after the base error handling, it
 * disables the activity's actions, the same outcome as an unsuccessful reply in
 * FloorContentCallback.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class FloorContentErrorCallback extends NetworkErrorListener {

	final TopicFloorDetailActivity activity;

	FloorContentErrorCallback(TopicFloorDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		super.onErrorResponse(error);
		activity.disableActions();
	}

}
