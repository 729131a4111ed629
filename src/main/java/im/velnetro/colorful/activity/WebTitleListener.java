/*
 * Response callback for WebActivity whose onResult ignores the data it is given.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.webview.ResponseCallback;

class WebTitleListener
  implements ResponseCallback
{
  final WebActivity activity;
  
  WebTitleListener(WebActivity activity)
  {
    this.activity = activity;
  }
  
  public void onResult(String data)
  {
  }
}
