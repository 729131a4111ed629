/*
 * Replaces the cached topics for the current role and the fragment's module on a background
 * thread. It deletes the stored rows first and saves the given topics only when there are any, so
 * a null or empty list leaves the cache empty. After completion it does nothing beyond the base
 * onPostExecute.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.manager.TopicListManager;

import java.util.List;

class SaveTopicsTask extends AsyncTask<Object, Void, Void> {
    final TopicListFragment fragment;
    final List topics;

    SaveTopicsTask(TopicListFragment fragment, List topics) {
        this.fragment = fragment;
        this.topics = topics;
    }

    protected Void saveInBackground(Object... params) {
        TopicListManager.deleteTopicList(ColorfulApplication.getCurrentRole().getId(), fragment.module);
        if (topics != null && topics.size() > 0)
            TopicListManager.saveTopicList(topics, ColorfulApplication.getCurrentRole().getId(), fragment.module);

        return null;
    }


    protected void onSaved(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    @Override
    protected Void doInBackground(Object... params) {
        return this.saveInBackground(params);
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        this.onSaved(aVoid);
    }
}
