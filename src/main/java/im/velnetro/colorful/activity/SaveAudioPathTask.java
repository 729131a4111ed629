/*
 * Stores, off the main thread, the link from a downloaded audio URL to its local file. Later loads
 * then find the file through ServerUrlCache.getLocalPath and skip the download.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.manager.ServerUrlCache;

/**
 * 对音频文件名进行存储
 */
class SaveAudioPathTask extends AsyncTask<Object, Object, Object> {
    final AudioDownloadCallback callback;
    final String path;

    SaveAudioPathTask(AudioDownloadCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    protected Object doInBackground(Object... voids) {
        ServerUrlCache.setupRelationship(callback.audioUrl, path);
        return null;
    }
}
