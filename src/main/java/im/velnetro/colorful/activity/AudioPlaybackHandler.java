/*
 * Main-thread handler for two kinds of message. A message with what 1 comes from the record timer
 * and refreshes the record button text and volume icon. A message with what 2 drives a polling
 * loop that moves the current progress bar forward while a clip plays.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

/**
 * 音频播放处理
 */
class AudioPlaybackHandler extends Handler {
    final TopicAudioActivity activity;

    AudioPlaybackHandler(TopicAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.recordButton.setText("正在录音");
                activity.updateRecordIcon();
                break;

            case 2:
                // The loop re-posts itself every 2 ms and stops as soon as isPlaying becomes
                // false.
                if (activity.isPlaying) {
                    final int progress = msg.arg1;
                    final ProgressBar bar = activity.getCurrentProgressBar();
                    // Progress only moves forward, so a late or stale value never pulls the bar
                    // back.
                    if (bar != null && (progress) > (bar.getProgress())) {
                        bar.setProgress(progress);
                    }

                    Message message = new Message();
                    message.what = 2;
                    // Position over duration, scaled to 0–1000: at 1500 ms of a 3000 ms clip, 0.5
                    // × 1000 gives 500.
                    message.arg1 = (int) (1f * activity.mediaPlayer
                            .getCurrentPosition()
                            / activity.mediaPlayer.getDuration() * 1000);
                    sendMessageDelayed(message, 2);
                }
                break;
        }
    }
}
