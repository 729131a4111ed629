/*
 * Runnable that, when run, switches JoinedActivityListFragment's pull-to-refresh list into its
 * refreshing state.
 */
package im.velnetro.colorful.fragment;

class DelayedLoadTask implements Runnable {

    DelayedLoadTask(JoinedActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setRefreshing(true);
    }

    final JoinedActivityListFragment fragment;
}
