/*
 * Runnable that calls the activity's refreshComments, so the refresh can be scheduled as a task.
 */
package im.velnetro.colorful.activity;

class RefreshCommentsTask implements Runnable {

	final TopicFloorDetailActivity activity;

	RefreshCommentsTask(TopicFloorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshComments();
	}

}
