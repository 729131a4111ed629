/*
 * Runs when a MediaPlayer reaches the end of a clip. It clears the activity's playing flag and
 * fills the current progress bar, then schedules ResetPlayIconRunnable to empty the bar and
 * restore the row's icon 500 ms later. If the player still reports playing, it is stopped,
 * released and dropped.
 */
package im.velnetro.colorful.activity;

import android.media.MediaPlayer;
import android.widget.ProgressBar;

/**
 * 播放完成
 */
class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    final TopicAudioActivity activity;
    final int position;

    AudioCompletionListener(TopicAudioActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.isPlaying = false;
        final ProgressBar bar = activity.getCurrentProgressBar();
        if (bar != null) {
            // 1000 is the top of the progress scale that AudioPlaybackHandler writes, so the bar
            // shows as complete.
            bar.setProgress(1000);
            bar.postDelayed(new ResetPlayIconRunnable(this, bar), 500);
        }
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
    }
}
