/*
 * Error handler for the club-announcement update request. After the base handling it logs the
 * error message and shows the edit_ann_fail toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.company.juncai.R;

class PublishClubAnnouncementFailureCallback extends NetworkErrorListener {
	private final PublishClubActivity activity;

	PublishClubAnnouncementFailureCallback(PublishClubActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		super.onErrorResponse(error);

		LogUtil.debug("mm", " msg = " + error.getMessage());
		// This is the same string the success callback shows for a non-success reply, so network
		// errors and rejected replies look alike to the user.
		CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.edit_ann_fail));
	}
}
