/*
 * Background task that runs after an upload and records in ServerUrlCache a link between the path
 * it was given and the activity's audioPath. The write happens off the main thread.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.manager.ServerUrlCache;

/**
 * 异步保存URL
 */
class AudioSaveTask extends AsyncTask<Object, Object, Object> {
    final TopicAudioUploadCallback owner;
    final String audioPath;

    AudioSaveTask(TopicAudioUploadCallback owner, String audioPath) {
        this.owner = owner;
        this.audioPath = audioPath;
    }

    @Override
    protected Object doInBackground(Object... params) {
        ServerUrlCache.setupRelationship(audioPath, owner.activity.audioPath);

        return null;
    }
}
