/*
 * Completion callback for one floor's audio. It works on TopicFloorDetailActivity's shared
 * audioPlaying flag and mediaPlayer, together with the progress bar and button given for that
 * floor.
 */
package im.velnetro.colorful.activity;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.ProgressBar;

import im.velnetro.colorful.util.LogUtil;
import im.velnetro.company.juncai.R;

/**
 * On completion the bar jumps to full (1000) and returns to 0 after 500 ms. The button goes back
 * to the play image.
 */
class FloorAudioCompletionListener implements MediaPlayer.OnCompletionListener {

	final TopicFloorDetailActivity activity;
	final ProgressBar progressBar;
	final ImageView imageView; // 暂停或播放按钮要变换的ImageView

	FloorAudioCompletionListener(TopicFloorDetailActivity activity, ProgressBar progressBar, ImageView imageView) {
		this.activity = activity;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Clearing audioPlaying first also ends pending progress ticks, because the handler only
		// acts while it is true.
		activity.audioPlaying = false;
		LogUtil.debug("TopicFloorDetailActivity", "audio play onCompletion");
		// Both views are optional; a null bar or image just skips its own update.
		if (progressBar != null) {
			progressBar.setProgress(1000);
			progressBar.postDelayed(new ResetProgressTask(this), 500);
		}
		if (imageView != null) {
			imageView.setImageResource(R.drawable.item_topic_audio_play);
		}
		// The player is stopped, released and cleared here only if it still reports playing.
		if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
			// A released player cannot be reused, so the field is cleared and the next play needs
			// a new player.
			activity.mediaPlayer.stop();
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
	}

}
