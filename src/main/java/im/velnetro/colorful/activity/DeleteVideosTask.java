/*
 * Deletes the given upload tasks through CloudFileManager on a background thread; nothing runs
 * back on the UI thread afterwards, since only doInBackground is overridden.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.manager.CloudFileManager;

import java.util.List;

class DeleteVideosTask extends AsyncTask<Object, Object, Object> {
	final MyVideoActivity activity;
	final List tasks;

	DeleteVideosTask(MyVideoActivity activity, List tasks) {
		this.activity = activity;
		this.tasks = tasks;
	}

	@Override
	protected Object doInBackground(Object... params) {
		CloudFileManager.deleteUploadTasks(tasks);
		return null;
	}
}
