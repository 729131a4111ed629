/*
 * UI listener that, on completion, passes the handler's activity and its response callback to
 * WebActivity.access$2200; errors and cancellation are ignored.
 */
package im.velnetro.colorful.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import im.velnetro.colorful.webview.ResponseCallback;

class WebLoginListener
  implements IUiListener
{
  final WebJsHandler handler;
  final ResponseCallback listener;
  
  WebLoginListener(WebJsHandler handler, ResponseCallback listener)
  {
    this.handler = handler;
    this.listener = listener;
  }
  
  public void onError(UiError error)
  {
  }
  
  public void onComplete(Object response)
  {
    WebActivity.access$2200(this.handler.activity, this.listener);
  }
  
  public void onCancel()
  {
  }
}
