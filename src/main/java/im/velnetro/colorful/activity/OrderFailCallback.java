/*
 * Network-error handler for an order request. After the base listener handles the error, it sets
 * RESULT_OK without data and finishes OrderInfoActivity, so the caller gets no paySuccess extra.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class OrderFailCallback extends NetworkErrorListener {
    final OrderInfoActivity activity;

    OrderFailCallback(OrderInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
