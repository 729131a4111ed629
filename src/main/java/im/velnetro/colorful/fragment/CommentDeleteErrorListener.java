/*
 * Error callback for deleting a comment. After NetworkErrorListener's handling it writes the error
 * message to the debug log, and the comment stays in the fragment's list.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;

class CommentDeleteErrorListener extends NetworkErrorListener {
    final CommentFragment fragment;

    CommentDeleteErrorListener(CommentFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        LogUtil.debug("mm", "error = " + error.getMessage());
    }
}
