/*
 * Upload callback for WebActivity whose onUploaded does nothing, so finished uploads are ignored
 * here.
 */
package im.velnetro.colorful.activity;

import com.lidroid.xutils.http.HttpHandler;

import im.velnetro.colorful.http.upload.UploadCallback;

class WebBitmapListener
  implements UploadCallback
{
  final WebActivity activity;
  
  WebBitmapListener(WebActivity activity)
  {
    this.activity = activity;
  }
  
  public void onUploaded(HttpHandler handle) {}
}
