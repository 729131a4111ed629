/*
 * Error listener for joining an interest. It adds nothing to the base listener's handling of the
 * failed request.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class InterestJoinErrorCallback extends NetworkErrorListener {
    final ScanInterestInfoActivity activity;

    InterestJoinErrorCallback(ScanInterestInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
    }
}
