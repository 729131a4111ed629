/*
 * Finishes the FeedPublishTask path where the local media file itself was uploaded, then hands the
 * filled request to postFeed. Only a 200 or 206 status with a successful body and a non-empty data
 * list continues; everything else reports failure through onUploadFailure.
 */
package im.velnetro.colorful.util;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import im.velnetro.colorful.db.manager.ServerUrlCache;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;

import org.apache.http.HttpStatus;

class CloudImageUploadCallback extends RequestCallBack<String> {
	final FeedPublishTask task;
	CloudImageUploadCallback(FeedPublishTask task) {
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
			CloudUploadResponse cloudResponse = JsonUtil.fromJson(response.result, CloudUploadResponse.class);
			if(cloudResponse.isRet() && cloudResponse.getData() != null && cloudResponse.getData().size() > 0)
			{
				// The first entry's file URL is recorded against the local path in ServerUrlCache;
				// then its image URL becomes the photo URL and its file URL the video URL.
				ServerUrlCache.setupRelationship(cloudResponse.getData().get(0).getFileUrl(), task.localPath);
				task.request.setPhotoUrl(cloudResponse.getData().get(0).getImgUrl());
				task.request.setVideoUrl(cloudResponse.getData().get(0).getFileUrl());
				task.request.setType(task.uploadType);
				task.postFeed(task.request);
			}
			else
			{
				task.onUploadFailure();
			}
		}
		else{
			task.onUploadFailure();
		}
	}
}
