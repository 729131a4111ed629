/*
 * Upload callback for WriteInfoActivity that only writes a debug log line when an upload reports
 * back, ignoring the handle.
 */
package im.velnetro.colorful.activity;

import com.lidroid.xutils.http.HttpHandler;

import im.velnetro.colorful.http.upload.UploadCallback;
import im.velnetro.colorful.util.LogUtil;

class WriteInfoBitmapListener
  implements UploadCallback
{
  final WriteInfoActivity activity;
  
  WriteInfoBitmapListener(WriteInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public void onUploaded(HttpHandler handle)
  {
    LogUtil.debug("WriteInfoActivity", "onBitmapHuntSuccess");
  }
}
