/*
 * Network error listener bound to LeidaActivity that adds no behaviour; its override only forwards
 * the Volley error to NetworkErrorListener's handling.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class ContextErrorListener extends NetworkErrorListener {
    final LeidaActivity activity;

    ContextErrorListener(LeidaActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
    }
}
