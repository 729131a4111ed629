/*
 * Network-error listener for post deletion; it adds nothing to NetworkErrorListener's handling, so
 * the list stays as it was.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class DeleteContentErrorCallback extends NetworkErrorListener {
    final TopicContentListActivity activity;

    DeleteContentErrorCallback(TopicContentListActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
    }
}
