/*
 * Replaces the cached articles for the current role and module with the adapter's items, working
 * off the main thread. When the adapter is empty or missing, the old cache is kept.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.manager.ArticleManager;

class SaveCacheTask extends AsyncTask<Object, Object, Void> {

    final PollModuleFragment owner;

    SaveCacheTask(PollModuleFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Object... params) {
        if (owner.adapter != null && owner.adapter.getCount() > 0) {
            // Deleting first leaves the cache holding exactly the current list rather than old and
            // new rows mixed.
            ArticleManager.deleteArticles(ColorfulApplication.getCurrentRole().getId(), owner.article.getModuleId());
            ArticleManager.saveActivityInfos(owner.adapter.getData(), ColorfulApplication.getCurrentRole().getId(), owner.article.getModuleId());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
