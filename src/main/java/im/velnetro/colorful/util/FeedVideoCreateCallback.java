/*
 * Handles the server's reply to the feed create POST sent by FeedPublishTask.postFeed. A 200 or
 * 206 status whose body parses to a successful FeedVideoCreateResponse passes the new feed id to
 * onUploadSuccess, records the send result and sends the sendMeUpdate broadcast. A failed request,
 * another status or an unsuccessful body calls onUploadFailure.
 */
package im.velnetro.colorful.util;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.velnetro.api.request.FeedVideoCreateRequest;
import com.velnetro.api.response.FeedVideoCreateResponse;

import org.apache.http.HttpStatus;

class FeedVideoCreateCallback extends RequestCallBack<String> {
	
	final FeedPublishTask task;
	final FeedVideoCreateRequest request;
	
	FeedVideoCreateCallback(FeedPublishTask task, FeedVideoCreateRequest request) {
		this.task = task;
		this.request = request;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		task.onUploadFailure();
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		if(response.statusCode == HttpStatus.SC_OK || response.statusCode == HttpStatus.SC_PARTIAL_CONTENT)
		{
			FeedVideoCreateResponse feedResponse = JsonUtil.fromJson(response.result, FeedVideoCreateResponse.class);
			if(feedResponse.isSuccess())
			{
				task.onUploadSuccess(feedResponse.getFeedId(), request.getPhotoUrl(), request.getVideoUrl());
				CommonUtils.setFeedSendResult(true);
				FeedBroadcaster.sendMeUpdate();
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
