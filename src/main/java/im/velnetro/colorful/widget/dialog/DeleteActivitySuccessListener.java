/*
 * Receives the response to deleting a type 10 card's activity. On success it shows a toast, sets
 * RESULT_OK on the activity that opened the share dialog and finishes that activity. An
 * unsuccessful response gets only the base handling.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Activity;
import android.content.Context;

import com.velnetro.api.response.ActivityDeleteResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

class DeleteActivitySuccessListener extends ApiResponseListener<ActivityDeleteResponse> {
	final CardShareDialog shareDialog;

	DeleteActivitySuccessListener(CardShareDialog shareDialog, Context context) {
		super(context);
		this.shareDialog = shareDialog;
	}

	@Override
		public void onResponse(ActivityDeleteResponse response) {
			super.onResponse(response);
			if (response.isSuccess()) {
				CommonUtils.showToast(shareDialog.activity, "删除成功");
				shareDialog.activity.setResult(Activity.RESULT_OK);
				shareDialog.activity.finish();
			}
		}
}
