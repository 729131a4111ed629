/*
 * Handles the reply to clearing the current role's nearby position: success clears that role's
 * foot_print flag, returns RESULT_OK with the starting intent and closes the screen; failure shows
 * a toast and stays.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;

import com.velnetro.api.response.LbsNearbyUsersDestroyResponse;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.company.juncai.R;

class NearbyFriendsDestroyCallback extends ApiResponseListener<LbsNearbyUsersDestroyResponse> {

	final NearbyFriendsActivity activity;

	NearbyFriendsDestroyCallback(NearbyFriendsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(LbsNearbyUsersDestroyResponse t) {
		super.onResponse(t);
		if (t.isSuccess()) {

			// The key carries the role id, so each role keeps its own flag, e.g. role 42 uses
			// foot_print42.
			PrefsUtil.putBoolean("foot_print" + ColorfulApplication.getCurrentRole().getId(), false);
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();

		} else {
			CommonUtils.showToast(activity.getApplicationContext(),
					activity.getString(R.string.clean_position_failed));

		}
	}

}
