/*
 * Posted task that toggles the image screen's empty view according to whether contents is empty,
 * and does nothing if listView is null.
 */
package im.velnetro.colorful.activity;

class ImageFooterRefreshTask implements Runnable {
    final TopicImageActivity activity;

    ImageFooterRefreshTask(TopicImageActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
		if (activity.listView != null) {
			activity.listView.updateEmptyView(activity.contents.size() == 0);
		}
	}
}
