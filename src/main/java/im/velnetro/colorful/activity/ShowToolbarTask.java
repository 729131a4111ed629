/*
 * Runnable that makes the activity's emojicons panel visible when it runs.
 */
package im.velnetro.colorful.activity;

import android.view.View;

class ShowToolbarTask implements Runnable {

	final TopicFloorDetailActivity activity;

	ShowToolbarTask(TopicFloorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.emojiconsPanel.setVisibility(View.VISIBLE);
	}

}
