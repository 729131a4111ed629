/*
 * Keeps the in-app browser's title bar in step with page history. After each page finishes, a page
 * that can go back gets the close button and a title padding from a dimension resource; otherwise
 * both are removed. onShouldOverrideUrl always answers false.
 */
package im.velnetro.colorful.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import im.velnetro.colorful.webview.WebViewListener;
import im.velnetro.company.juncai.R;

class WebActivityWebClient
  implements WebViewListener
{
  final WebActivity activity;
  
  WebActivityWebClient(WebActivity activity)
  {
    this.activity = activity;
  }
  
  public boolean onShouldOverrideUrl(WebView view, String url, boolean result)
  {
    return false;
  }
  
  public void onPageFinished(WebView view, String url)
  {
    // show the close button and shift the title while the page history allows going back
    if (this.activity.webView.canGoBack())
    {
      this.activity.setNavigationTitlePadding(this.activity.getResources().getDimensionPixelOffset(R.dimen.web_titile_margin));
      this.activity.setWebViewCloseBtnVisible(true);
      return;
    }
    this.activity.setNavigationTitlePadding(0);
    this.activity.setWebViewCloseBtnVisible(false);
  }
  
  public void onPageStarted(WebView view, String url, Bitmap favicon) {}
  
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {}
}
