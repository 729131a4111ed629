/*
 * Error handler for a follow request from FollowersAdapter. It hands the error to
 * NetworkErrorListener and leaves the local followed flag and the activity unchanged.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;

/**
 * 创建关注error回调实现类
 */
class FollowersCreateErrorCallback extends NetworkErrorListener {

    final FollowersAdapter adapter;

    FollowersCreateErrorCallback(FollowersAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }
}
