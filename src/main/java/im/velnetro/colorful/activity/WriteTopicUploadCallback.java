/*
 * Receives the result of uploading a topic image to cloud storage. A reply with status 200 or 206
 * whose JSON has ret set and at least one file saves the first file URL against the first local
 * path in the background, then passes the content and that URL to
 * WriteTopicImageActivity.access$1500. Any other reply dismisses progress, shows a failure toast
 * and deletes the local images.
 */
package im.velnetro.colorful.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;

import java.util.List;

class WriteTopicUploadCallback
  extends RequestCallBack<String>
{
  final WriteTopicImageActivity activity;
  final List imagePaths;
  final String content;
  
  WriteTopicUploadCallback(WriteTopicImageActivity activity, List imagePaths, String content)
  {
    this.activity = activity;
    this.imagePaths = imagePaths;
    this.content = content;
  }
  
  /**
   * A transport failure only closes progress and toasts; it does not start the cleanup task, so
   * the local images stay.
   */
  public void onFailure(HttpException error, String msg)
  {
    this.activity.dismissProgress();
    Toast.makeText(this.activity, "发布图文失败，请重新发布", Toast.LENGTH_SHORT).show();
  }
  
  public void onLoading(long total, long current, boolean isUploading)
  {
    super.onLoading(total, current, isUploading);
    LogUtil.debug("WriteTopicImageActivity", "onLoading, totla " + total + "current " + current);
  }
  
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    LogUtil.error("WriteTopicImageActivity", responseInfo.result);
    if ((responseInfo.statusCode == 200) || (responseInfo.statusCode == 206))
    {
      CloudUploadResponse cloudResponse = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
      if ((cloudResponse.isRet()) && (cloudResponse.getData() != null) && (cloudResponse.getData().size() > 0))
      {
        String fileUrl = cloudResponse.getData().get(0).getFileUrl();
        // The save task runs in the background while publishing starts at once; neither waits for
        // the other.
        CommonUtils.executeTask(new WriteTopicSaveTask(this, fileUrl), new Object[0]);
        WriteTopicImageActivity.access$1500(this.activity, this.content, cloudResponse.getData().get(0).getFileUrl());
        return;
      }
    }
    this.activity.dismissProgress();
    Toast.makeText(this.activity, "发布图文失败，请重新发布", Toast.LENGTH_SHORT).show();
    CommonUtils.executeTask(new WriteTopicCleanupTask(this), new Object[0]);
  }
}
