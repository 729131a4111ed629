/*
 * Records on a background thread the relationship between the download callback's path and this
 * task's path in ServerUrlCache, the same store AudioPlayClickListener queries with getLocalPath.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.manager.ServerUrlCache;

class SaveAudioCacheTask extends AsyncTask<Object, Object, Object> {

	final FloorAudioDownloadCallback callback;
	final String path;

	SaveAudioCacheTask(FloorAudioDownloadCallback callback, String path) {
		super();
		this.callback = callback;
		this.path = path;
	}

	@Override
	protected Object doInBackground(Object... params) {
		ServerUrlCache.setupRelationship(this.callback.path, path);
		return null;
	}

}
