package im.velnetro.colorful.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import im.velnetro.colorful.webview.ResponseCallback;

/**
 * Only onComplete acts. Errors and cancellations are dropped and never reach the stored listener.
 */
class WebLoginListener
  implements IUiListener
{
  final WebJsHandler handler;
  final ResponseCallback listener;
  
  WebLoginListener(WebJsHandler paramWebJsHandler, ResponseCallback paramResponseCallback)
  {
    this.handler = paramWebJsHandler;
    this.listener = paramResponseCallback;
  }
  
  public void onError(UiError paramUiError)
  {
  }
  
  public void onComplete(Object paramObject)
  {
    // The result object is not passed on. Completion alone hands the stored listener to
    // WebActivity.access$2200.
    WebActivity.access$2200(this.handler.activity, this.listener);
  }
  
  public void onCancel()
  {
  }
}
