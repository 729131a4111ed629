package im.velnetro.colorful.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import im.velnetro.colorful.webview.ResponseCallback;

/**
 * Same shape as the login listener. Only onComplete acts, and errors and cancellations never reach
 * the listener.
 */
class WebShareListener
  implements IUiListener
{
  final WebJsHandler handler;
  final ResponseCallback listener;
  
  WebShareListener(WebJsHandler paramWebJsHandler, ResponseCallback paramResponseCallback)
  {
    this.handler = paramWebJsHandler;
    this.listener = paramResponseCallback;
  }
  
  public void onError(UiError paramUiError)
  {
  }
  
  public void onComplete(Object paramObject)
  {
    // The result object is ignored. Completion alone hands the stored listener to
    // WebActivity.access$2200.
    WebActivity.access$2200(this.handler.activity, this.listener);
  }
  
  public void onCancel()
  {
  }
}
