/*
 * AsyncTask that runs off the main thread. It marks the current role's topic comment notifies as
 * read, then calls TopicNotifyManager.notifyListeners with no notify.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.TopicNotify;
import im.velnetro.colorful.db.manager.TopicNotifyManager;

class ReplyTopicCommentClearTask extends AsyncTask<Object, Void, Object> {
	private final ReplyTopicCommentActivity activity;

	ReplyTopicCommentClearTask(ReplyTopicCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... args) {
		TopicNotifyManager.markCommentNotifysRead(ColorfulApplication.getCurrentRole().getId());
		// The cast selects the overload that takes a TopicNotify.
		TopicNotifyManager.notifyListeners((TopicNotify) null);
		return null;
	}
}
