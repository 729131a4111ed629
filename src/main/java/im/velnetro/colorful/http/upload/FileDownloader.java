/*
 * Creates the target's parent folders, then starts an xUtils download of the rewritten URL to that
 * path and returns the handle, which can cancel it.
 */
package im.velnetro.colorful.http.upload;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import im.velnetro.colorful.net.ServerConfig;

/**
 * Downloads a file (voice, theme, media) to a local path; the callback gets the File.
 */
public class FileDownloader {

    public static HttpHandler<File> download(String url, String localPath, RequestCallBack<File> callback) {
        File parent = new File(localPath).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // The URL passes through ServerConfig.rewrite before use, as uploads do.
        return new HttpUtils().download(ServerConfig.rewrite(url), localPath, callback);
    }
}
