/*
 * Runnable that shows the list's empty view exactly when the activity's contents are empty; it
 * skips the update when the list view is null.
 */
package im.velnetro.colorful.activity;

class TopicAudioRefreshTask implements Runnable {
    final TopicAudioActivity activity;
    TopicAudioRefreshTask(TopicAudioActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.listView != null) {
            activity.listView.setEmptyViewVisible(activity.contents.size() == 0);
        }
    }
}
