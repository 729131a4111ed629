/*
 * Prepared callback for one floor's audio. It sets the shared playing state and starts the
 * progress-tick loop, which the completion listener later ends by clearing audioPlaying.
 */
package im.velnetro.colorful.activity;

import android.media.MediaPlayer;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;

import im.velnetro.company.juncai.R;

/**
 * Runs when the audio is ready. It marks playback as on, zeroes the bar, sends the first progress
 * tick and switches the button to the stop image.
 */
class FloorAudioPreparedListener implements MediaPlayer.OnPreparedListener {

	final TopicFloorDetailActivity activity;
	final ProgressBar progressBar;
	final ImageView imageView; // 暂停或播放按钮要变换的ImageView

	FloorAudioPreparedListener(TopicFloorDetailActivity activity, ProgressBar progressBar, ImageView imageView) {
		this.activity = activity;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Set before the first tick is sent, because the handler only acts on ticks while
		// audioPlaying is true.
		activity.audioPlaying = true;
		if (progressBar != null) {
			progressBar.setProgress(0);// 当播放开始是设置进度为0
			Message msg = new Message();
			msg.what = 2;
			// The bar travels in obj, so the handler updates whichever floor's bar was passed in.
			msg.obj = progressBar;
			msg.arg1 = 0;
			// This first tick, with arg1 0, starts the loop in the activity's audio handler. The
			// loop then reschedules itself while playing.
			activity.audioHandler.sendMessage(msg);
		}
		if (imageView != null) {
			imageView.setImageResource(R.drawable.item_topic_audio_stop);
		}
	}

}
