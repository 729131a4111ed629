/*
 * Error listener for cancelling a praise. Only the base network error handling runs, so the item's
 * praise flag and count stay as they were.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class PraiseCancelErrorCallback extends NetworkErrorListener {

	final TopicContentListActivity host;

	PraiseCancelErrorCallback(TopicContentListActivity host, Context context) {
		super(context);
		this.host = host;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		super.onErrorResponse(error);
	}

}
