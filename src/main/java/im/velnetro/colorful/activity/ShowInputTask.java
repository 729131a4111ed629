/*
 * Shows the soft keyboard, then schedules DelayedFloorLoadTask 300 ms later. new Handler() binds
 * to the calling thread's looper, so this must run on such a thread.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;

import im.velnetro.colorful.util.CommonUtils;

class ShowInputTask implements Runnable {

	final TopicFloorDetailActivity activity;

	ShowInputTask(TopicFloorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CommonUtils.showKeyboard(activity);
		new Handler().postDelayed(new DelayedFloorLoadTask(this), 300);
	}

}
