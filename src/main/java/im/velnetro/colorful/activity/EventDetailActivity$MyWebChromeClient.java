/*
 * Keeps the event page's progress bar and title in step with the WebView: progress only moves
 * forward once above 60%, and page titles are shown except on the event landing page.
 */
package im.velnetro.colorful.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class EventDetailActivity$MyWebChromeClient extends WebChromeClient {
  final EventDetailActivity eventDetailActivity;

  EventDetailActivity$MyWebChromeClient(EventDetailActivity activity) {
    super();
    eventDetailActivity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    // 进度增长时，避免progressBar回流，否则会得到一个比当前值还要小的数，放弃本次增长
    if (eventDetailActivity.progressBar.getProgress() < newProgress) {
      if (newProgress > 60) {
        eventDetailActivity.progressBar.setProgress(newProgress);
        // 移除延迟的进度消息
        if (eventDetailActivity.progressHandler.hasMessages(1)) {
          eventDetailActivity.progressHandler.removeMessages(1);
        }
      }
    }
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
    // 默认标题为活动主题
    if (eventDetailActivity.currentUrl != null && !eventDetailActivity.currentUrl.split("\\?")[0].equals("http://www.eventsite.example/site/app/ngfact/index.html")) {
      eventDetailActivity.setNavigationTitle(title);
    } else {
      eventDetailActivity.setNavigationTitle(eventDetailActivity.activityInfo.getTitle());
    }
  }
}
