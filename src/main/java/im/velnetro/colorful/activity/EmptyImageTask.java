/*
 * Runnable holding an image topic screen whose run method does nothing.
 */
package im.velnetro.colorful.activity;

class EmptyImageTask implements Runnable {
    final TopicImageActivity activity;

    EmptyImageTask(TopicImageActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
	}
}
