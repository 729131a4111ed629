/*
 * Error handler for a follow request from FansAdapter. It only delegates to NetworkErrorListener,
 * so the follower's flag and icon stay as they were.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;

/**
 * 创建关注error回调
 */
class FollowCreateErrorCallback extends NetworkErrorListener {

	final FansAdapter adapter;

	FollowCreateErrorCallback(FansAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
	}
}
