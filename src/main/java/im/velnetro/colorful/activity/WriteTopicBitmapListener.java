/*
 * Upload callback for WriteTopicImageActivity that only writes a debug log line when an upload
 * reports back, ignoring the handle.
 */
package im.velnetro.colorful.activity;

import com.lidroid.xutils.http.HttpHandler;

import im.velnetro.colorful.http.upload.UploadCallback;
import im.velnetro.colorful.util.LogUtil;

class WriteTopicBitmapListener
  implements UploadCallback
{
  final WriteTopicImageActivity activity;
  
  WriteTopicBitmapListener(WriteTopicImageActivity activity)
  {
    this.activity = activity;
  }
  
  public void onUploaded(HttpHandler handle)
  {
    LogUtil.debug("WriteTopicImageActivity", "onBitmapHuntSuccess");
  }
}
