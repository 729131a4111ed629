/*
 * Applies a new-topic notification to the list fragment. When time is positive, an event is
 * present, and the fragment is added with a header, it shows time as the count and the event's
 * image in the header strip. It also hides the empty view and detaches it from the list. Whenever
 * the fragment has an activity, it passes time, including zero, to MainActivity.setNewTopicCount.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.db.bean.TopicNotify;

class TopicNotifyRunnable implements Runnable {


    final TopicListFragment fragment;
    final long time;
    final TopicNotify event;

    TopicNotifyRunnable(TopicListFragment fragment, long time, TopicNotify event) {
        this.fragment = fragment;
        this.time = time;
        this.event = event;
    }

    @Override
    public void run() {
        if (time > 0 && event != null && fragment.isAdded() && fragment.headerView != null) {
            fragment.headerView.setNotifyCount(time);
            fragment.headerView.setNotifyIcon(event.getImgPath());
            fragment.headerView.setllCommentNofityVisible(true);

            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.listView.getRefreshableView().setEmptyView(null);
            }
        }

        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).setNewTopicCount(time);
        }
    }
}
