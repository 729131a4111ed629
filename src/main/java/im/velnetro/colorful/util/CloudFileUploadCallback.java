/*
 * Finishes the FeedPublishTask path where the video is already a remote URL and only its cover
 * image had to be uploaded. A 200 or 206 response with a successful body and at least one data
 * entry puts the first entry's file URL into the request as the photo URL. It keeps localPath as
 * the video URL and posts the feed. Every other outcome calls onUploadFailure.
 */
package im.velnetro.colorful.util;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import im.velnetro.colorful.request.cloud.CloudUploadResponse;

import org.apache.http.HttpStatus;

class CloudFileUploadCallback extends RequestCallBack<String> {
	final FeedPublishTask task;
	
	CloudFileUploadCallback(FeedPublishTask task) {
		this.task = task;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		task.onUploadFailure();
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		if(response.statusCode == HttpStatus.SC_OK || response.statusCode == HttpStatus.SC_PARTIAL_CONTENT)
		{
			Gson gson = new Gson();
			CloudUploadResponse cloudResponse = gson.fromJson(response.result, CloudUploadResponse.class);
			if(cloudResponse.isRet() && cloudResponse.getData() != null && cloudResponse.getData().size() > 0)
			{
				String videoUrl = cloudResponse.getData().get(0).getFileUrl();
				task.request.setPhotoUrl(videoUrl);
				task.request.setVideoUrl(task.localPath);
				task.request.setType(task.uploadType);
				task.postFeed(task.request);
			}
			else {
				task.onUploadFailure();
			}
		}
		else {
			task.onUploadFailure();
		}
	}

}
