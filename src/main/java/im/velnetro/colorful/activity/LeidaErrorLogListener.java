/*
 * Network error listener for LeidaActivity that logs the Volley error message under the activity's
 * tag, then passes the error on to the shared NetworkErrorListener handling.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;

class LeidaErrorLogListener extends NetworkErrorListener {
    final LeidaActivity activity;

    LeidaErrorLogListener(LeidaActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        LogUtil.debug("LeidaActivity", "error = " + error.getMessage());
        super.onErrorResponse(error);
    }
}
