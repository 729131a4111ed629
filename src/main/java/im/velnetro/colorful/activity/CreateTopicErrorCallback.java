/*
 * On a network failure while creating a topic, the base listener runs and then submitted is reset
 * to false, so the topic can be submitted again.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class CreateTopicErrorCallback extends NetworkErrorListener {

	final CreateTopicActivity activity;

	CreateTopicErrorCallback(CreateTopicActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		super.onErrorResponse(error);
		activity.submitted = false;
	}
}
