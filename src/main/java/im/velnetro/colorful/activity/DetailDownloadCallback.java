/*
 * Callback for downloading a voice on the detail screen. On success it maps the URL to the saved
 * file's absolute path in ServerUrlCache, then calls playVoice with the same URL. On failure it
 * shows a toast and caches nothing.
 */
package im.velnetro.colorful.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import im.velnetro.colorful.db.manager.ServerUrlCache;
import im.velnetro.colorful.util.CommonUtils;

import java.io.File;

/** Remembers the detail screen's downloaded voice under its URL and plays it. */
class DetailDownloadCallback extends RequestCallBack<File> {
    final CollectDetailActivity activity;
    final String voiceUrl;

    DetailDownloadCallback(CollectDetailActivity activity, String voiceUrl) {
        this.activity = activity;
        this.voiceUrl = voiceUrl;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // The mapping is stored before playVoice(voiceUrl) runs, so any lookup of that URL during
        // the call already sees the file.
        ServerUrlCache.setupRelationship(voiceUrl, responseInfo.result.getAbsolutePath());
        activity.playVoice(voiceUrl);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        CommonUtils.showToast(activity, "语音下载失败");
    }
}
