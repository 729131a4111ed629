/*
 * Loads the cached topics for the current role and the fragment's module on a background thread,
 * then shows them in the fragment. doInBackground parses the JSON content of each stored TopicList
 * row into a Subject. onPostExecute replaces the fragment's subjects with the result, refreshes
 * the adapter and sets the footer to TheEnd after 500 ms.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.velnetro.api.domain.Subject;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.TopicList;
import im.velnetro.colorful.db.manager.TopicListManager;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.widget.LoadState;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载本地缓存
 */
class LocalTopicLoadTask extends AsyncTask<Object, Void, List<Subject>> {
    final TopicListFragment fragment;

    LocalTopicLoadTask(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    protected List<Subject> loadInBackground(Object... params) {
        List<Subject> subjects = new ArrayList<Subject>();

        List<TopicList> topicLists = TopicListManager.getTopicList(ColorfulApplication.getCurrentRole().getId(), fragment.module);
        // When the manager returns null, the result is an empty list rather than null.
        if(topicLists != null) {
            for(TopicList topicList:topicLists) {
                Subject subject = JsonUtil.ArticleSerializer.fromJson(topicList.getContent(), Subject.class);
                subjects.add(subject);
            }
        }

        return subjects;
    }


    protected void onLoaded(List<Subject> subjectList) {
        fragment.subjects.clear();
        if (subjectList != null)
            fragment.subjects.addAll(subjectList);

        fragment.adapter.setSubjects(fragment.subjects);
        // All three conditions must hold: no subjects, the notification strip gone and
        // fragment.loaded set. An empty cache before loaded is set shows no empty view.
        if (fragment.subjects.size() == 0 && fragment.headerView.getllCommentNofityVisible() == View.GONE && fragment.loaded) {
            fragment.showEmptyView("", 0);
        }

        fragment.footerView.setStateDelayed(LoadState.TheEnd, 500);
        super.onPostExecute(subjectList);
    }

    @Override
    protected List<Subject> doInBackground(Object... params) {
        return this.loadInBackground(params);
    }


    @Override
    protected void onPostExecute(List<Subject> subjectList) {
        this.onLoaded(subjectList);
    }
}
