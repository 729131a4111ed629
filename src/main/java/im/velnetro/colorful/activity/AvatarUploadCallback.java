/*
 * Receives the result of the club avatar upload made through xUtils and decides whether club
 * creation can go on. On a 200 or 206 reply whose JSON reports success and lists at least one
 * file, the first file's URL goes to the activity's createClub. Every other outcome dismisses the
 * progress and shows an upload-failed toast, and so does the failure callback.
 */
package im.velnetro.colorful.activity;

import android.widget.Toast;

import com.google.gson.Gson;

import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.LogUtil;

class AvatarUploadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final CreateClubActivity activity;

	AvatarUploadCallback(CreateClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		LogUtil.debug("CreateClubActivity", "e = " + error.getMessage() + "s = " + msg);
		Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
		activity.dismissProgress();
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		if (responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
			CloudUploadResponse response = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
			if (response.isRet() && response.getData() != null && response.getData().size() > 0) {
				String imgPath = response.getData().get(0).getFileUrl();
				LogUtil.debug("CreateClubActivity", "imgPath = " + imgPath);
				activity.createClub(imgPath);
				// Returning skips the dismissal below, so the progress stays up into the club
				// creation step.
				return;
			}
		}
		activity.dismissProgress();
		Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
	}

}
