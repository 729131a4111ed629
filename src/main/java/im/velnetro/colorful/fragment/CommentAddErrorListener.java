/*
 * Error callback for adding a comment. It only applies NetworkErrorListener's handling and leaves
 * the fragment, its input text and its reply target unchanged.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class CommentAddErrorListener extends NetworkErrorListener {
    final CommentFragment fragment;

    CommentAddErrorListener(CommentFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
    }
}
