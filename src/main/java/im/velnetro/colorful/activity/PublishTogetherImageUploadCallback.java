/*
 * Receives the xUtils result of uploading the compressed images of a together post. On success the
 * local compressed files are deleted and the JSON body is parsed with Gson. The returned file URLs
 * are joined with '#' and passed to PublishTogertherActivity.publishImages for the next step.
 * Every failure path resets isPublishing and hides progress.
 */
package im.velnetro.colorful.activity;

import com.google.gson.Gson;

import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.CommonUtils;

import java.util.List;

class PublishTogetherImageUploadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	private final PublishTogertherActivity activity;
	/**
	 * Local compressed image files. They are deleted in onSuccess whatever the status code is.
	 */
	private final List list;

	PublishTogetherImageUploadCallback(PublishTogertherActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		activity.isPublishing = false;
		activity.dismissProgress();
		// The toast is skipped when the activity is already closing.
		if (!activity.isFinishing()) {
			CommonUtils.showToast(activity, "图片压缩失败");
		}
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		// 上传结束后删除压缩过的图片
		CommonUtils.deleteFiles(list);

		// A 206 status is accepted as well as 200.
		if (responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
			CloudUploadResponse response = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
			// The reply must report ret true and carry at least one file. Otherwise it is treated
			// as an upload failure.
			if (response.isRet() && response.getData() != null && response.getData().size() > 0) {
				StringBuffer sb = new StringBuffer();
				for (CloudFileInfo fileInfo : response.getData()) {
					sb.append(fileInfo.getFileUrl()).append("#");
				}
				if (sb.length() > 0) {
					// Drops the trailing separator. For example, URLs a and b first build "a#b#",
					// which becomes "a#b".
					sb.setLength(sb.length() - 1);
				}
				PublishTogertherActivity.publishImages(activity, sb.toString());
			} else {
				activity.isPublishing = false;
				activity.dismissProgress();
				CommonUtils.showToast(activity, "图片上传失败");
			}
		} else {

			activity.isPublishing = false;
			activity.dismissProgress();
			CommonUtils.showToast(activity, "图片上传失败");
		}
	}
}
