/*
 * Decides from the list's size at run time: any entry loaded by then turns refreshing off instead
 * of on.
 */
package im.velnetro.colorful.fragment;

/** Shows the refreshing state (which loads) while the world activity list is still empty. */
class ActivityDelayedLoadRunnable implements Runnable {
    final ActivityListFragment fragment;

    ActivityDelayedLoadRunnable(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skips when the list view has not been built.
        if (fragment.listView != null) {
            fragment.listView.setRefreshing(fragment.activities.size() == 0);
        }
    }
}
