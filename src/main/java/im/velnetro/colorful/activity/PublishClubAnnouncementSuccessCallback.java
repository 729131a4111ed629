/*
 * Handles the reply to the club-announcement update. A non-success reply logs the server message
 * and error code, then shows edit_ann_fail. A success reply shows edit_ann_success and returns the
 * announcement text to the caller with RESULT_OK before closing the screen.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velnetro.api.response.ClubsUpdateAnnouncementResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.company.juncai.R;

class PublishClubAnnouncementSuccessCallback extends ApiResponseListener<ClubsUpdateAnnouncementResponse> {
	private final PublishClubActivity activity;

	PublishClubAnnouncementSuccessCallback(PublishClubActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(ClubsUpdateAnnouncementResponse response) {
		super.onResponse(response);
		if (!response.isSuccess()) {
			// Logs both the message and the error code, so a rejected update can be told apart
			// from a network failure.
			LogUtil.debug("mm", " msg = " + response.getMsg() + " code = " + response.getErrorCode());
			CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.edit_ann_fail));
		} else {
			CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.edit_ann_success));
			Intent intent = new Intent();
			// The text is read from the activity's announcementInput when the reply arrives. It is
			// handed back under the "club_ANN" extra.
			intent.putExtra("club_ANN", activity.announcementInput.getText().toString());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}

	}
}
