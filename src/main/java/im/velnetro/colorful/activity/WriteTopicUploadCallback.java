package im.velnetro.colorful.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;

import java.util.List;

/**
 * imagePaths must hold at least one path, because the save task reads index 0 on success.
 */
class WriteTopicUploadCallback
  extends RequestCallBack<String>
{
  final WriteTopicImageActivity activity;
  final List imagePaths;
  final String content;
  
  WriteTopicUploadCallback(WriteTopicImageActivity paramWriteTopicImageActivity, List paramList, String paramString)
  {
    this.activity = paramWriteTopicImageActivity;
    this.imagePaths = paramList;
    this.content = paramString;
  }
  
  /**
   * Ends the progress display and shows the short failure toast.
   */
  public void onFailure(HttpException paramError, String paramString)
  {
    this.activity.dismissProgress();
    Toast.makeText(this.activity, "发布图文失败，请重新发布", Toast.LENGTH_SHORT).show();
  }
  
  public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean)
  {
    super.onLoading(paramLong1, paramLong2, paramBoolean);
    LogUtil.debug("WriteTopicImageActivity", "onLoading, totla " + paramLong1 + "current " + paramLong2);
  }
  
  public void onSuccess(ResponseInfo<String> paramResponse)
  {
    LogUtil.error("WriteTopicImageActivity", (String)paramResponse.result);
    // Only a d of 200 or 206 is parsed. Any other value goes to the failure steps below.
    if ((paramResponse.statusCode == 200) || (paramResponse.statusCode == 206))
    {
      CloudUploadResponse localCloudUploadResponse = (CloudUploadResponse)new Gson().fromJson((String)paramResponse.result, CloudUploadResponse.class);
      // A null or empty data list counts as failure.
      if ((localCloudUploadResponse.isRet()) && (localCloudUploadResponse.getData() != null) && (localCloudUploadResponse.getData().size() > 0))
      {
        String fileUrl = ((CloudFileInfo)localCloudUploadResponse.getData().get(0)).getFileUrl();
        // The save task runs in the background, so publishing below can start before the link is
        // stored.
        CommonUtils.executeTask(new WriteTopicSaveTask(this, fileUrl), new Object[0]);
        // Passes the same url as fileUrl above. Only the first uploaded file is used.
        WriteTopicImageActivity.access$1500(this.activity, this.content, ((CloudFileInfo)localCloudUploadResponse.getData().get(0)).getFileUrl());
        return;
      }
    }
    this.activity.dismissProgress();
    Toast.makeText(this.activity, "发布图文失败，请重新发布", Toast.LENGTH_SHORT).show();
    // Every failure on this path also deletes the local images.
    CommonUtils.executeTask(new WriteTopicCleanupTask(this), new Object[0]);
  }
}
