/*
 * Runnable holding FansActivity. run() only puts listView into its refreshing state, so listView
 * must be set up before it runs.
 */
package im.velnetro.colorful.activity;

/** First load of FansActivity, posted shortly after onCreate: shows the pull indicator and loads. */
class FansInitialLoadTask implements Runnable {

    final FansActivity activity;

    FansInitialLoadTask(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setRefreshing();
    }
}
