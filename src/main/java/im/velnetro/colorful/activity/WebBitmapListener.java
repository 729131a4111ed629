package im.velnetro.colorful.activity;

import com.lidroid.xutils.c.c_2;

import im.velnetro.colorful.http.upload.UploadCallback;

class WebBitmapListener
  implements UploadCallback
{
  final WebActivity activity;
  
  WebBitmapListener(WebActivity paramWebActivity)
  {
    this.activity = paramWebActivity;
  }
  
  /**
   * The upload result is ignored. Only the activity reference is kept.
   */
  public void onUploaded(c_2 paramResult) {}
}
