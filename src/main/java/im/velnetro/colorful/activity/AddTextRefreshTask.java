/*
 * Delayed task that shows or hides the owning text screen's empty view, depending on whether its
 * contents list is empty.
 */
package im.velnetro.colorful.activity;

class AddTextRefreshTask implements Runnable {

    final AddTextCallback owner;

	AddTextRefreshTask(AddTextCallback callback) {
        owner = callback;
    }

    @Override
	public void run() {
		owner.activity.listView.updateEmptyView(owner.activity.contents.size() == 0);
	}
}
