/*
 * Error handler for the order query that only runs the base NetworkErrorListener handling and
 * leaves OrderInfoActivity's state and screen as they are.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class OrderQueryErrorCallback extends NetworkErrorListener {
    final OrderInfoActivity activity;

    OrderQueryErrorCallback(OrderInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
    }
}
