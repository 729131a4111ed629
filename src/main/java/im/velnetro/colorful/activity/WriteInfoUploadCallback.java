/*
 * Receives the result of uploading article images to cloud storage. A reply with status 200 or 206
 * whose JSON has ret set and at least one file joins every returned URL into one string and hands
 * it, with the title and content, to WriteInfoActivity.access$1500. Any other reply dismisses
 * progress, shows a failure toast and deletes the local images in the background.
 */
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

import java.util.Iterator;
import java.util.List;

class WriteInfoUploadCallback
  extends RequestCallBack<String>
{
  final WriteInfoActivity activity;
  final String title;
  final String content;
  final List imagePaths;
  
  WriteInfoUploadCallback(WriteInfoActivity activity, String title, String content, List imagePaths)
  {
    this.activity = activity;
    this.title = title;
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
    Toast.makeText(this.activity, "发布资讯失败，请重新发布", Toast.LENGTH_SHORT).show();
  }
  
  public void onLoading(long total, long current, boolean isUploading)
  {
    super.onLoading(total, current, isUploading);
    LogUtil.debug("WriteInfoActivity", "onLoading, totla " + total + "current " + current);
  }
  
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    LogUtil.error("WriteInfoActivity", responseInfo.result);
    if ((responseInfo.statusCode == 200) || (responseInfo.statusCode == 206))
    {
      CloudUploadResponse cloudResponse = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
      if ((cloudResponse.isRet()) && (cloudResponse.getData() != null) && (cloudResponse.getData().size() > 0))
      {
        // uploaded file urls, each followed by '#'
        String str = "";
        // For two uploaded files with URLs a and b this builds "a#b#", with the trailing separator
        // kept.
        Iterator iterator = cloudResponse.getData().iterator();
        while (iterator.hasNext()) {
          str = str + ((CloudFileInfo)iterator.next()).getFileUrl() + "#";
        }
        WriteInfoActivity.access$1500(this.activity, this.title, this.content, str);
        return;
      }
    }
    this.activity.dismissProgress();
    Toast.makeText(this.activity, "发布资讯失败，请重新发布", Toast.LENGTH_SHORT).show();
    CommonUtils.executeTask(new WriteInfoCleanupTask(this), new Object[0]);
  }
}
