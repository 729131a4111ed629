/*
 * Runnable that shows the list's refreshing spinner only while the fragment has no subjects, and
 * does nothing once listView is null.
 */
package im.velnetro.colorful.fragment;

class DelayedLoadRunnable implements Runnable {

    final TopicListFragment fragment;

    DelayedLoadRunnable(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.listView != null)
            fragment.listView.setRefreshing(fragment.subjects.size() == 0);
    }
}
