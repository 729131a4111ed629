/*
 * Second step of ShowInputTask, run 300 ms after the keyboard is shown, which calls the activity's
 * bindListeners.
 */
package im.velnetro.colorful.activity;

class DelayedFloorLoadTask implements Runnable {

	final ShowInputTask task;

	DelayedFloorLoadTask(ShowInputTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.bindListeners();
	}

}
