/*
 * Handles a failed collect request by running the base network error handling and then logging the
 * error message under the "mm" tag.
 */
package im.velnetro.colorful.widget.dialog;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;

class CollectAddErrorListener extends NetworkErrorListener {
	final CardShareDialog shareDialog;

	CollectAddErrorListener(CardShareDialog shareDialog, Context activity) {
		super(activity);
		this.shareDialog = shareDialog;
	}

	@Override
		public void onErrorResponse(com.android.volley.VolleyError error) {
			super.onErrorResponse(error);
			LogUtil.debug("mm", "error = " + error.getMessage());
		}
}
