/*
 * Runnable that sets the list view's empty state from the activity's video count: on for zero
 * videos, off otherwise.
 */
package im.velnetro.colorful.activity;

class LiveVideoEmptyStateUpdater implements Runnable {
    final LiveVideoListActivity activity;

    LiveVideoEmptyStateUpdater(LiveVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.videoListView.setEmptyState(activity.videos.size() == 0);

    }
}
