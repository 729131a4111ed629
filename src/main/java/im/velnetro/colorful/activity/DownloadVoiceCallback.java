/*
 * Callback for downloading a favourite's voice on the list screen. Creating it sets
 * itemClickEnabled to false. Both onSuccess and onFailure set it back to true, so the list takes
 * taps again however the download ends. On success the file path is stored under the voice URL and
 * playVoice is called with the favourite.
 */
package im.velnetro.colorful.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.db.manager.ServerUrlCache;
import im.velnetro.colorful.util.CommonUtils;

import java.io.File;

/** Remembers a downloaded favourite voice under its URL and plays it; taps wait meanwhile. */
class DownloadVoiceCallback extends RequestCallBack<File> {
    final CollectActivity activity;
    final CollectBean collect;

    DownloadVoiceCallback(CollectActivity activity, CollectBean collect) {
        this.activity = activity;
        this.collect = collect;
        // Taps are blocked from the moment this callback is built, which happens before the
        // request can run.
        activity.itemClickEnabled = false;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        activity.itemClickEnabled = true;
        // The flag is re-enabled before playVoice, so a tap during playback is handled by the
        // activity's own checks.
        ServerUrlCache.setupRelationship(collect.getVoiceUrl(), responseInfo.result.getAbsolutePath());
        activity.playVoice(collect);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.itemClickEnabled = true;
        CommonUtils.showToast(activity, "语音下载失败");
    }
}
