/*
 * Error callback for a feed create request. After the base listener's handling it runs the same
 * FeedCreateCallback.fail path as a rejected response, keyed by the local id.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;

/**
 * Creating the feed with this local id failed on the network.
 */
class FeedCreateErrorCallback extends NetworkErrorListener {
    final long localId;

    FeedCreateErrorCallback(long localId) {
        super(ColorfulApplication.getAppContext());
        this.localId = localId;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        FeedCreateCallback.fail(localId);
    }
}
