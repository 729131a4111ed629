/*
 * Handles a failed add-phone-contacts request. The base NetworkErrorListener does its default
 * handling first, then the error message is logged at debug level under this class's simple name.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;

class AddPhoneContactsFailureCallback extends NetworkErrorListener {
	private final AddPhoneContactsActivity activity;

	AddPhoneContactsFailureCallback(AddPhoneContactsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		super.onErrorResponse(error);
		LogUtil.debug(this.getClass().getSimpleName(), "emsg = " + error.getMessage());
	}
}
