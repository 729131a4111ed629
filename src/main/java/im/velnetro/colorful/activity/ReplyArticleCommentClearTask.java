/*
 * AsyncTask that runs off the main thread. It marks the current role's article comment notifies as
 * read, then calls ArticleCommentNotifyManager.notifyListeners with no notify. It has no
 * onPostExecute, so the activity is never touched.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;

class ReplyArticleCommentClearTask extends AsyncTask<Object, Void, Object> {
	private final ReplyArticleCommentActivity activity;

	ReplyArticleCommentClearTask(ReplyArticleCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... args) {
		ArticleCommentNotifyManager.markCommentNotifysRead(ColorfulApplication.getCurrentRole().getId());
		// The null is cast so that the overload taking an ArticleCommentNotify is the one
		// selected.
		ArticleCommentNotifyManager.notifyListeners((ArticleCommentNotify) null);
		return null;
	}
}
