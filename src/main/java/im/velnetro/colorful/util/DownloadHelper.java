package im.velnetro.colorful.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.URLUtil;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.net.ServerConfig;

import java.io.File;

/** Downloads an app package with the system download manager into the app folder. */
public class DownloadHelper {
    private static DownloadHelper instance;

    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    public void download(String url) {
        Context context = ColorfulApplication.getAppContext();
        String fileName = URLUtil.guessFileName(url, null, "application/vnd.android.package-archive");
        new File(StoragePaths.appDir).mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ServerConfig.rewrite(url)));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(new File(StoragePaths.appDir, fileName)));
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        CommonUtils.showToast(context, "开始下载 " + fileName);
    }
}
