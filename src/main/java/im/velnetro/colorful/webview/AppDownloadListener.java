/*
 * WebView download callback that turns each download the page starts into a DownloadManager
 * request and tells the user with a toast. The file name is guessed from the URL, the
 * Content-Disposition header and the MIME type, and the notification stays after the download
 * completes.
 */
package im.velnetro.colorful.webview;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import im.velnetro.colorful.util.CommonUtils;

/**
 * Downloads a file the page links to (an app package, a document) with the system download
 * manager into the public Downloads folder.
 */
class AppDownloadListener implements DownloadListener {
    final BridgeWebView webView;

    AppDownloadListener(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The guessed name is used unchanged in the public Downloads folder; the system download
        // manager does the transfer, so it goes on after this screen closes.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) webView.context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        CommonUtils.showToast(webView.context, "开始下载 " + fileName);
    }
}
