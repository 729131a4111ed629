/*
 * Error listener for the text topic screen that only runs the base error handling, changing no
 * footer, list or contents state.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;

class TextEmptyErrorCallback extends NetworkErrorListener {
    final TopicTextActivity activity;

    TextEmptyErrorCallback(TopicTextActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
	}
}
