/*
 * Handles a failed report submission. After the base listener handles the error, a post-failed
 * toast is shown through the application context, and the report screen stays open.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

class ReportErrorCallback extends NetworkErrorListener {
    final ReportActivity activity;

    ReportErrorCallback(ReportActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.post_failed));
    }
}
