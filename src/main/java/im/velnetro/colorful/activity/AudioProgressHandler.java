/*
 * Drives the voice clip's progress bar with a self-rescheduling message loop. Each what=2 message
 * carries the bar in obj and a per-mille position in arg1. While the activity's player is still
 * playing, the handler posts the next message 2 ms later.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

class AudioProgressHandler extends Handler {

	final TopicFloorDetailActivity activity;

	AudioProgressHandler(TopicFloorDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			if (activity.audioPlaying) {
				ProgressBar p = (ProgressBar) msg.obj;
				int value = msg.arg1;
				// Progress only moves forward; a smaller value is ignored.
				if (p != null && value > p.getProgress()) {
					p.setProgress(value);
				}

				if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
					Message nextMsg = new Message();
					nextMsg.what = 2;
					nextMsg.obj = p;
					// Scaled to 0..1000, e.g. 15000 ms into a 60000 ms clip gives 250.
					nextMsg.arg1 = (int) ((float) activity.mediaPlayer.getCurrentPosition() / (float) activity.mediaPlayer
							.getDuration() * 1000);
					sendMessageDelayed(nextMsg, 2);
				}
			}
			break;
		default:
			break;
		}
	}

}
