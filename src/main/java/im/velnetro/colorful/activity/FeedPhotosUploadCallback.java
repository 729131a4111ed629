/*
 * Links the photo upload to the feed create request. An upload response is parsed into the cloud
 * file list, the URLs are joined into the request, and the request goes to
 * FeedCreateCallback.send. Any failure goes to FeedCreateCallback.fail with the same local id.
 */
package im.velnetro.colorful.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.velnetro.api.request.FeedsCreateRequest;

import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.JsonUtil;

/**
 * The photos of a new feed are uploaded: their URLs go into the create request, which is sent.
 */
class FeedPhotosUploadCallback extends RequestCallBack<String> {
    final long localId;
    final FeedsCreateRequest request;

    FeedPhotosUploadCallback(long localId, FeedsCreateRequest request) {
        this.localId = localId;
        this.request = request;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        CloudUploadResponse upload = JsonUtil.fromJson(response.result, CloudUploadResponse.class);
        // An unparseable body, isRet() false, or no files all count as a failed feed, and the
        // create request is never sent.
        if (upload == null || !upload.isRet() || upload.getData() == null || upload.getData().isEmpty()) {
            FeedCreateCallback.fail(localId);
            return;
        }
        StringBuilder photos = new StringBuilder();
        for (CloudFileInfo file : upload.getData()) {
            // URLs are comma-separated in upload order, so files a and b give "a,b"; the separator
            // is added only once the builder already has text.
            photos.append(photos.length() > 0 ? "," : "").append(file.getFileUrl());
        }
        request.setPhotos(photos.toString());
        FeedCreateCallback.send(localId, request);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        FeedCreateCallback.fail(localId);
    }
}
