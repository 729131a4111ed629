/*
 * Posted task that shows or hides the text screen's empty view according to its contents size, and
 * does nothing if listView is null.
 */
package im.velnetro.colorful.activity;

class TextFooterRefreshTask implements Runnable {
    final TopicTextActivity activity;

    TextFooterRefreshTask(TopicTextActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
		if (activity.listView != null) {
			activity.listView.updateEmptyView(activity.contents.size() == 0);
		}
	}
}
