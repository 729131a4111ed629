/*
 * Handles a failed activity delete request by passing the error to the base network error handling
 * and doing nothing else.
 */
package im.velnetro.colorful.widget.dialog;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class DeleteActivityErrorListener extends NetworkErrorListener {
	final CardShareDialog shareDialog;

	DeleteActivityErrorListener(CardShareDialog shareDialog, Context context) {
		super(context);
		this.shareDialog = shareDialog;
	}

	@Override
		public void onErrorResponse(com.android.volley.VolleyError error) {
			super.onErrorResponse(error);
		}
}
