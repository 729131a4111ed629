/*
 * Error listener for TextModuleFragment. After the base handler runs, it clears the fragment's
 * loading flag so the failed request no longer counts as in progress.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class ReloadCallback extends NetworkErrorListener {
    final TextModuleFragment fragment;

    ReloadCallback(TextModuleFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        super.onErrorResponse(volleyError);

        fragment.loading = false;
    }

}
