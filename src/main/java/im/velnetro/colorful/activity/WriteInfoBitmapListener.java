package im.velnetro.colorful.activity;

import com.lidroid.xutils.c.c_2;

import im.velnetro.colorful.http.upload.UploadCallback;
import im.velnetro.colorful.util.LogUtil;

class WriteInfoBitmapListener
  implements UploadCallback
{
  final WriteInfoActivity activity;
  
  WriteInfoBitmapListener(WriteInfoActivity paramWriteInfoActivity)
  {
    this.activity = paramWriteInfoActivity;
  }
  
  /**
   * Only logs. The upload result is not read.
   */
  public void onUploaded(c_2 paramResult)
  {
    LogUtil.debug("WriteInfoActivity", "onBitmapHuntSuccess");
  }
}
