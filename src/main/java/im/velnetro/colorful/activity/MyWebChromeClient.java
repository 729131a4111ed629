/*
 * Feeds the web page's load progress into TogatherDetailActivity's progress bar and sets the
 * navigation title from the page as titles arrive.
 */
package im.velnetro.colorful.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Progress and title of the together page: real progress above 60 replaces the simulated ticks
 * (the bar never moves back); the page's own title is shown except on the together index page,
 * which keeps the activity's title.
 */
class MyWebChromeClient extends WebChromeClient {
    final TogatherDetailActivity activity;

    MyWebChromeClient(TogatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only progress above 60 that is also ahead of the bar is applied. For example, 45 is
        // ignored, while 80 over a bar at 70 is shown and clears the pending message 1.
        if (activity.progressBar.getProgress() < newProgress && newProgress > 60) {
            activity.progressBar.setProgress(newProgress);
            if (activity.progressHandler.hasMessages(1)) {
                activity.progressHandler.removeMessages(1);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (activity.pageTitle != null
                && !activity.pageTitle.split("\\?")[0].equals("http://www.app.example/site/app/act/index.html")) {
            activity.setNavigationTitle(title);
        } else {
            activity.setNavigationTitle(activity.activityInfo.getTitle());
        }
    }
}
