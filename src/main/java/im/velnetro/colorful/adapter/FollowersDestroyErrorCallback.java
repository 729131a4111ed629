/*
 * Error handler for an unfollow request from FollowersAdapter. It passes the error to
 * NetworkErrorListener and leaves the local followed flag, the icon and the activity unchanged.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;

/**
 * 取消关注error回调实现类
 */
class FollowersDestroyErrorCallback extends NetworkErrorListener {

    final FollowersAdapter adapter;

    FollowersDestroyErrorCallback(FollowersAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }
}
