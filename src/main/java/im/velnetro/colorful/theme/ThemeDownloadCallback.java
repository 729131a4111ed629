/*
 * Completes one step of the role-by-role theme download chain started by
 * ThemeManager.downloadRoleTheme. On success it moves the temp download into place and unzips it
 * into the theme directory. After either success or failure it schedules a ThemeDownloadRetry five
 * seconds later, which starts the download for the next role index. The fields carry the paths and
 * chain state handed over by ThemeManager.
 */
package im.velnetro.colorful.theme;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import im.velnetro.colorful.activity.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

 final class ThemeDownloadCallback extends RequestCallBack<File> {
     final String tmpFilePath;
     final String fileSavePath;
     final String zipFilePath;
     final String theDir;
    final int roleIndex;
    final Handler handler;
    final BaseActivity activity;
    final List roles;

    ThemeDownloadCallback(String tmpFilePath, String fileSavePath, String zipFilePath, String theDir, int roleIndex, Handler handler,
                          BaseActivity activity, List roles) {
        this.tmpFilePath = tmpFilePath;
        this.fileSavePath = fileSavePath;
        this.zipFilePath = zipFilePath;
        this.theDir = theDir;
        this.roleIndex = roleIndex;
        this.handler = handler;
        this.activity = activity;
        this.roles = roles;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onFailure(HttpException httpException, String s) {
        int i = roleIndex + 1;
        final int j = i;
        Runnable run = new ThemeDownloadRetry(activity, handler, roles, roleIndex);
        handler.postDelayed(run, 5000);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // Only HTTP 200 or 206 counts as complete; any other status leaves the temp file in place
        // and skips unzipping.
        if (responseInfo.statusCode == HttpURLConnection.HTTP_OK
                || responseInfo.statusCode == HttpURLConnection.HTTP_PARTIAL) {
            new File(tmpFilePath).renameTo(new File(fileSavePath));
            try {
                // An unzip error, including an entry outside theDir, is only printed, and the
                // chain still advances.
                ZipUtils.unzip(new File(zipFilePath), theDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        int i = roleIndex + 1;
        final int j = i;
        Runnable run = new ThemeDownloadRetry(activity, handler, roles, roleIndex);
        handler.postDelayed(run, 5000);
    }
}
