/*
 * Handles the result of uploading an audio file to cloud storage. A 200 or 206 status whose body
 * reports success with at least one file entry takes the first file's url, requests its audio info
 * and saves it in a background task. A transport failure, or any other outcome, dismisses progress
 * and shows a retry dialog with no url, so a retry uploads again.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.CommonUtils;

class TopicAudioUploadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final TopicAudioActivity activity;
    final int type;
    TopicAudioUploadCallback(TopicAudioActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String strMsg) {
        activity.dismissProgress();
        activity.showUploadRetryDialog(type, null);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        int statusCode = responseInfo.statusCode;
        if (statusCode == 200 || statusCode == 206) {// 成功
            // The body is parsed with a new Gson instance, and a body that is not valid JSON makes
            // fromJson throw.
            CloudUploadResponse cloudUploadResponseBase = new com.google.gson.Gson().fromJson(responseInfo.result,CloudUploadResponse.class);
            // A false isRet, empty data or any other status falls through to the retry dialog
            // below.
            if (cloudUploadResponseBase.isRet()) {
                if (cloudUploadResponseBase.getData() != null && cloudUploadResponseBase.getData().size() > 0) {
                    // Only the first entry is used, even when the upload reports several files.
                    CloudFileInfo info = cloudUploadResponseBase.getData().get(0);
                    final String fileUrl = info.getFileUrl();
                    activity.requestAudioInfo(fileUrl, type);
                    CommonUtils.executeTask(new AudioSaveTask(this, fileUrl), new Object[0]);
                    // Returning here skips the dismissal and retry dialog below, so progress is
                    // not dismissed on this path.
                    return;
                }
            }

        }
        activity.dismissProgress();
        activity.showUploadRetryDialog(type, null);

    }
}
