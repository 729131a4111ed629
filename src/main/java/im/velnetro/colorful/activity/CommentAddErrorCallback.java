/*
 * On a network failure while posting a comment, lets the base listener handle the error and then
 * re-enables the send button so the user can send again.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class CommentAddErrorCallback extends NetworkErrorListener {

	final TopicFloorDetailActivity activity;

	CommentAddErrorCallback(TopicFloorDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		super.onErrorResponse(error);
		activity.sendButton.setEnabled(true);
	}

}
