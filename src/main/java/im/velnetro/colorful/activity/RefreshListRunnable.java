/*
 * Posted 500 ms after an audio item is added; puts the list into its refreshing state, passing
 * whether contents is empty as setRefreshing's flag.
 */
package im.velnetro.colorful.activity;

class RefreshListRunnable implements Runnable {

    final AddAudioCallback callback;

    RefreshListRunnable(AddAudioCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.listView.setRefreshing(callback.activity.contents.size() == 0);
    }
}
