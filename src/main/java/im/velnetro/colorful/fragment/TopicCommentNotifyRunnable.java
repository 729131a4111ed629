/*
 * Applies a counted unread comment notification on the handler's thread: it fills and shows the
 * fragment's comment header, then passes the same count to the hosting activity. The count and
 * event are fixed when the runnable is built, so a run shows the values read at posting time, not
 * at run time.
 */
package im.velnetro.colorful.fragment;

import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;

/**
 * Header changes need a positive count, an attached fragment and an existing header. The
 * activity's article count is set even when zero. The activity is assumed to be MainActivity.
 */
class TopicCommentNotifyRunnable implements Runnable {


    final TopicListFragment fragment;
    final long time;
    final ArticleCommentNotify event;

    TopicCommentNotifyRunnable(TopicListFragment fragment, long time, ArticleCommentNotify event) {
        this.fragment = fragment;
        this.time = time;
        this.event = event;
    }

    @Override
    public void run() {
        if (time > 0 && event != null && fragment.isAdded() && fragment.headerView != null) {
            fragment.headerView.setNotifyCount(time);
            fragment.headerView.setNotifyIcon(event.getSenderImg());
            fragment.headerView.setllCommentNofityVisible(true);
        }

        // getActivity is null once the fragment is detached, and the call on the cast result would
        // then throw.
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).setNewArticleCount(time);
        }
    }
}
