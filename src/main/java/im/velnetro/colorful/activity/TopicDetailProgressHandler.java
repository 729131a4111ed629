/*
 * Handler loop that advances the page progress bar on a timer: each message bumps the bar by one
 * and schedules the next message 100 ms later.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the page progress bar up by 1 every 100 ms while it is at 95 or below. Example: at 95 it
 * steps to 96, and then the loop stops.
 */
class TopicDetailProgressHandler extends Handler {

	final TopicDetailActivity activity;

	TopicDetailProgressHandler(TopicDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Starting from 50, it takes 46 ticks, about 4.6 s, to reach 96 and stop; the message's
		// contents are never read.
		if (activity.mProgressBar.getProgress() <= 95) {
			activity.mProgressBar.setProgress(activity.mProgressBar.getProgress() + 1);
			activity.ph.sendEmptyMessageDelayed(1, 100);
		}
	}

}
