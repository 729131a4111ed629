/*
 * On a network error, runs the base error handling, clears the adapter's pending-request flag and
 * shows the cheer error.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class FeedErrorCallback extends NetworkErrorListener {
    final FeedListAdapter owner;

    FeedErrorCallback(FeedListAdapter owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        owner.requestPending = false;
        owner.showCheerError();
    }
}
