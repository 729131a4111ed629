/*
 * Handles a failed request on the interest info screen. The base listener handles the error first,
 * then the activity's progress indicator is dismissed so it does not stay on screen.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class InterestInfoErrorCallback extends NetworkErrorListener {
    final ScanInterestInfoActivity activity;

    InterestInfoErrorCallback(ScanInterestInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        this.activity.dismissProgress();
    }
}
