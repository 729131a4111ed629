/*
 * Network-error listener for a praise request; it adds nothing to NetworkErrorListener's handling,
 * so the item's praise state is left unchanged.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class PraiseErrorCallback extends NetworkErrorListener {
    final TopicContentListActivity activity;

    PraiseErrorCallback(TopicContentListActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
    }
}
