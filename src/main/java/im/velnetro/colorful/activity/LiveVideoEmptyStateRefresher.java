/*
 * Runnable that turns the video list's empty state on when the activity's video list is empty and
 * off otherwise.
 */
package im.velnetro.colorful.activity;

class LiveVideoEmptyStateRefresher implements Runnable {
    final LiveVideoListActivity activity;

    LiveVideoEmptyStateRefresher(LiveVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.videoListView.setEmptyState(activity.videos.size() == 0);
    }
}
