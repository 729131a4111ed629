/*
 * Toggles the image screen's empty view according to whether its contents list holds no items.
 */
package im.velnetro.colorful.activity;

class ImageFooterUpdateTask implements Runnable {
    final TopicImageActivity activity;

    ImageFooterUpdateTask(TopicImageActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
		activity.listView.updateEmptyView(activity.contents.size() == 0);
	}
}
