/*
 * Receives the result of uploading an announcement image to cloud storage and decides whether
 * publishing goes on. A reply with status 200 or 206 whose JSON has ret set and at least one file
 * passes the first file URL and the first local path to publishAnnouncement. Any other reply
 * dismisses the progress dialog, shows a failure toast and deletes the local images in the
 * background.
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

class ClubAnnouncementUploadCallback
  extends RequestCallBack<String>
{
  final WriteClubAnnouncementActivity activity;
  final String content;
  final List imagePaths;
  
  ClubAnnouncementUploadCallback(WriteClubAnnouncementActivity activity, String content, List imagePaths)
  {
    this.activity = activity;
    this.content = content;
    this.imagePaths = imagePaths;
  }
  
  /**
   * A transport failure only closes progress and toasts; it does not start the cleanup task, so
   * the local images stay.
   */
  public void onFailure(HttpException error, String msg)
  {
    this.activity.dismissProgress();
    Toast.makeText(this.activity, "发布公告失败，请重新发布", Toast.LENGTH_SHORT).show();
  }
  
  public void onLoading(long total, long current, boolean isUploading)
  {
    super.onLoading(total, current, isUploading);
    LogUtil.debug("WriteClubAnnouncementActivity", "onLoading, totla " + total + "current " + current);
  }
  
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    LogUtil.error("WriteClubAnnouncementActivity", responseInfo.result);
    if ((responseInfo.statusCode == 200) || (responseInfo.statusCode == 206))
    {
      CloudUploadResponse cloudResponse = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
      if ((cloudResponse.isRet()) && (cloudResponse.getData() != null) && (cloudResponse.getData().size() > 0))
      {
        // Returning here leaves the progress dialog open for the publish step.
        this.activity.publishAnnouncement(this.content, cloudResponse.getData().get(0).getFileUrl(), (String)this.imagePaths.get(0));
        return;
      }
    }
    this.activity.dismissProgress();
    Toast.makeText(this.activity, "发布公告失败，请重新发布", Toast.LENGTH_SHORT).show();
    CommonUtils.executeTask(new ClubAnnouncementCleanupTask(this), new Object[0]);
  }
}
