/*
 * Runnable that sets the completion listener's progress bar back to zero when run.
 */
package im.velnetro.colorful.activity;

class ResetProgressTask implements Runnable {

	final FloorAudioCompletionListener task;

	ResetProgressTask(FloorAudioCompletionListener task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.progressBar.setProgress(0);
	}

}
