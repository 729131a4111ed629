/*
 * Publishes one locally created feed. run uploads its media if needed, postFeed sends the create
 * request, and the outcome is written to broadcasts, the local database and CommonUtils. Control
 * passes through callbacks in this package: the two cloud upload callbacks fill the shared request
 * and call postFeed, then FeedVideoCreateCallback calls onUploadSuccess or onUploadFailure. Those
 * callbacks read and change request, localPath and uploadType directly, so these fields stay
 * package-private.
 */
package im.velnetro.colorful.util;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velnetro.api.request.FeedVideoCreateRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.manager.DbFeedManager;
import im.velnetro.colorful.http.upload.FileUploader;

import java.util.Map;

public class FeedPublishTask implements Runnable{
	private long feedId;
	FeedVideoCreateRequest request;
	String localPath;
	private String remoteUrl;
	int uploadType;
	private String uploadDir;
	
	public FeedPublishTask(long id, FeedVideoCreateRequest request, String localPath, String remoteUrl, int uploadType, String uploadDir) {
		this.feedId = id;
		this.request = request;
		this.localPath = localPath;
		this.remoteUrl = remoteUrl;
		this.uploadType = uploadType;
		this.uploadDir = uploadDir;
	}
	
	private void uploadMedia() {
		// There are three paths. If both localPath and remoteUrl start with http, the feed is
		// posted at once. If only localPath does, remoteUrl is uploaded as an image first.
		// Otherwise the local file itself is uploaded.
		if(this.localPath.startsWith("http"))
		{
			if(this.remoteUrl.startsWith("http"))
			{
				request.setPhotoUrl(remoteUrl);
				request.setVideoUrl(localPath);
				request.setType(uploadType);
				this.postFeed(request);
			}
			else {
				FileUploader.uploadImageCompressed(remoteUrl, null, new CloudFileUploadCallback(this), 0, 2, 0, null);
			}
		}
		else {
			FileUploader.uploadFile(
					localPath,uploadDir, new CloudImageUploadCallback(this), uploadType, 2, 0);
		}
	}
	
	final void postFeed(FeedVideoCreateRequest postRequest) {
		HttpUtils client = new HttpUtils();
		RequestParams params = new RequestParams();
		Map<String, String> map = postRequest.getParams();
		for (Map.Entry<String, String> entry : map.entrySet() ) {
			params.addBodyParameter(entry.getKey(), entry.getValue());
		}
		params.addHeader("Authorization", "bearer " +  postRequest.getToken());
		params.addHeader("User-Agent", CommonUtils.getUserAgent());
		// The current role is read at send time, and baseRoleId falls back to 0 when no role is
		// set.
		if(ColorfulApplication.getCurrentRole() != null) {
			params.addBodyParameter("baseRoleId", String.valueOf(ColorfulApplication.getCurrentRole().getId()));
		}
		else {
			params.addBodyParameter("baseRoleId", String.valueOf(0));
		}
		client.send(HttpRequest.HttpMethod.POST, postRequest.getRestUrl(), params, new FeedVideoCreateCallback(this, postRequest));
	}
	
	/**
	 * The feedId parameter is the id returned by the server, while this.feedId is the local id the
	 * feed was saved under; both go into the broadcast and the database update.
	 */
	final void onUploadSuccess(long feedId, String photoUrl, String videoUrl) {
		LogUtil.debug("feed","sendSuccess");
		FeedBroadcaster.sendFeedSuccessWithVideo(this.feedId, feedId, videoUrl);
		DbFeedManager.updateFeedSendingStatus(true, this.feedId, feedId, ColorfulApplication.getCurrentRole() != null ? ColorfulApplication.getCurrentRole().getId() : 0, 0);
		CommonUtils.setFeedSendResult(true);
	}
	
	final void onUploadFailure() {
		FeedBroadcaster.sendFeedFailed(this.feedId);
		DbFeedManager.updateFeedSendingStatus(false, this.feedId, 0L, ColorfulApplication.getCurrentRole() != null ? ColorfulApplication.getCurrentRole().getId() : 0, 0);
		CommonUtils.setFeedSendResult(false);
	}

	@Override
	public void run() {
		uploadMedia();
		
	}
	
	
}
