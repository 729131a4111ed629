package im.velnetro.colorful.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import im.velnetro.colorful.webview.WebViewListener;
import im.velnetro.company.juncai.R;

class WebActivityWebClient
  implements WebViewListener
{
  final WebActivity activity;
  
  WebActivityWebClient(WebActivity paramWebActivity)
  {
    this.activity = paramWebActivity;
  }
  
  /**
   * Returns false for every url, whatever the flag passed in.
   */
  public boolean onShouldOverrideUrl(WebView paramWebView, String paramString, boolean paramBoolean)
  {
    return false;
  }
  
  public void onPageFinished(WebView paramWebView, String paramString)
  {
    // show the close button and shift the title while the page history allows going back
    if (this.activity.webView.canGoBack())
    {
      this.activity.setNavigationTitlePadding(this.activity.getResources().getDimensionPixelOffset(R.dimen.web_titile_margin));
      this.activity.setWebViewCloseBtnVisible(true);
      return;
    }
    // At the first history entry the padding goes back to 0 and the close button hides. This
    // undoes the state set on the branch above.
    this.activity.setNavigationTitlePadding(0);
    this.activity.setWebViewCloseBtnVisible(false);
  }
  
  public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {}
  
  public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {}
}
