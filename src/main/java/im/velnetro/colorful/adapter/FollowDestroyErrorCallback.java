/*
 * Error handler for an unfollow request from FansAdapter. It passes the error to
 * NetworkErrorListener and leaves the row's follow state and icon untouched.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;

/**
 * 取消关注error回调
 * 
 * @fileName FollowDestroyErrorCallback.java
 */
class FollowDestroyErrorCallback extends NetworkErrorListener {

	final FansAdapter adapter;

	FollowDestroyErrorCallback(FansAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
	}
}
