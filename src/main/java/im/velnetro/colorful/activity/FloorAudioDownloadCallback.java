/*
 * Download callback for a floor's audio file. On a 200 or 206 result it reports the download to
 * the activity and checks ServerUrlCache for a local copy of the remote path. It reuses that copy
 * if one exists; otherwise it keeps the new file and stores the mapping in the background. Either
 * way it then plays the chosen file with the floor's progress bar and button.
 */
package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import im.velnetro.colorful.db.manager.ServerUrlCache;
import im.velnetro.colorful.util.CommonUtils;

class FloorAudioDownloadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<File> {

	final TopicFloorDetailActivity activity;
	final TextView titleView;
	final String path;
	final ProgressBar progressBar;
	final ImageView imageView;

	FloorAudioDownloadCallback(TopicFloorDetailActivity activity, TextView titleView, String path,
			ProgressBar progressBar, ImageView imageView) {
		super();
		this.activity = activity;
		this.titleView = titleView;
		this.path = path;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	/**
	 * Download failure: the title view goes back through onAudioDownload and a network toast is
	 * shown. Nothing plays.
	 */
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		activity.onAudioDownload(titleView);
		CommonUtils.showToast(activity.getApplicationContext(), "获取音频失败，请检查网络");
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> info) {
		// Only the values 200 and 206 count as a finished download. Any other value shows the
		// retry toast and skips onAudioDownload.
		if (info.statusCode == 200 || info.statusCode == 206) {
			activity.onAudioDownload(titleView);
			String localPath = ServerUrlCache.getLocalPath(path);
			if (localPath != null) { // 存在本地映射，删除本次下载的文件
				// A cached copy takes priority, and the fresh download is deleted so the same
				// audio is not stored twice.
				File oldFile = new File(info.result.getPath());
				if (oldFile.exists()) {
					oldFile.delete();
				}
			} else { // 不存在本地映射，需要进行缓存入库操作
				final String fPath = info.result.getPath();
				localPath = fPath;
				// The link from the remote path to the new file is stored on a background task,
				// while playback starts at once from the downloaded file.
				CommonUtils.executeTask(new SaveAudioCacheTask(this, fPath), new Object[0]);
			}
			// localPath is either the cached file or the just-downloaded one, so it is never null
			// here.
			activity.playAudio(localPath, progressBar, imageView);
		} else {
			CommonUtils.showToast(activity.getApplicationContext(), "下载音频出错，请重试");
		}
	}

}
