/*
 * Receives progress and results for an xUtils download of one audio URL. The refresh flag marks a
 * download the user started from a row. Only such a download updates that row's duration label,
 * shows toasts, clears the activity's isBusy flag and may start playback. Downloads with refresh
 * false are silent prefetches. A 200 or 206 reply records the URL-to-file mapping in
 * ServerUrlCache when none exists yet.
 */
package im.velnetro.colorful.activity;

import android.widget.ListView;
import android.widget.TextView;

import im.velnetro.colorful.db.manager.ServerUrlCache;
import im.velnetro.colorful.util.CommonUtils;

import java.io.File;

/**
 * 文件下载处理
 */
class AudioDownloadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<File> {
    final TopicAudioActivity activity;
    /**
     * TopicContentsCallback passes false here when it prefetches uncached audio for a newly loaded
     * page.
     */
    final boolean refresh;
    final int position;
    final String audioUrl;

    AudioDownloadCallback(TopicAudioActivity activity, boolean refresh, int position, String audioUrl) {
        this.activity = activity;
        this.refresh = refresh;
        this.position = position;
        this.audioUrl = audioUrl;
    }

    @Override
    public void onLoading(long total, long current,
                  boolean isUploading) {
        super.onLoading(total, current, isUploading);
        if (refresh) {
            ListView listView = activity.listView.getRefreshableView();
            // Row views are tagged by contents index, which is the list position minus one.
            TextView durationTv = (TextView) listView.findViewWithTag("durationTv" + (position - 1));
            if (durationTv != null) {
                durationTv.setText("正在下载");
            }
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        if (refresh) {
            activity.isBusy = false;
            // Restores the row's duration text, which onLoading replaced with the downloading
            // notice.
            activity.updateDurationText(position);
            CommonUtils.showToast(activity.getApplicationContext(), "获取音频失败，请检查网络");
        }
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> responseInfo) {
        if (responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
            if (refresh) {
                activity.updateDurationText(position);
            }
            // If the URL already maps to a local file, that cached path is kept and the file just
            // downloaded is deleted as a duplicate. Otherwise the new file becomes the cached
            // copy, and the mapping is saved off the main thread.
            String localPath = ServerUrlCache.getLocalPath(audioUrl);
            if (localPath != null) {
                File exisitingFile = new File(responseInfo.result.getPath());
                if (exisitingFile.exists()) {
                    exisitingFile.delete();
                }
            } else {
                // 异步保存URL
                localPath = responseInfo.result.getPath();
                CommonUtils.executeTask(new SaveAudioPathTask(this, localPath), new Object[0]);
            }
            // Plays only if the row is still the one selected for playing; if the user tapped
            // another row meanwhile, the file is just cached.
            if (refresh && position == activity.playingPosition) {
                activity.playAudio(localPath, activity.getCurrentProgressBar(), position);
            }
        } else {
            if (refresh) {
                CommonUtils.showToast(activity.getApplicationContext(), "下载音频出错，请重试");
            }
        }
        // isBusy is cleared on every outcome of a user-started download, including the non-200/206
        // branch, so the next tap is accepted.
        if (refresh) {
            activity.isBusy = false;
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        if (refresh) {
            activity.isBusy = false;
        }
    }
}
