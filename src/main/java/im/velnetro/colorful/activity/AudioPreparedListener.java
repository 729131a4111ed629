/*
 * Runs once the MediaPlayer has prepared a clip and playback begins. It marks the activity as
 * playing and sets the row's progress bar to zero. It then sends the first what-2 message, which
 * starts AudioPlaybackHandler's progress loop, and switches the row's icon to the stop image.
 */
package im.velnetro.colorful.activity;

import android.media.MediaPlayer;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import im.velnetro.company.juncai.R;

/**
 * 准备播放
 */
class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

    final TopicAudioActivity activity;
    final ProgressBar bar;
    final int position;

    AudioPreparedListener(TopicAudioActivity activity,ProgressBar bar,int position) {
        this.activity = activity;
        this.bar = bar;
        this.position = position;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // This must be set before the first message is sent, because the handler's loop only runs
        // while isPlaying is true.
        activity.isPlaying = true;
        // Without a bar, no loop is started and progress for this clip is not tracked.
        if (bar != null) {
            bar.setProgress(0);
            Message message = new Message();
            message.what = 2;
            message.arg1 = 0;
            activity.handler.sendMessage(message);
        }
        ListView listView = activity.listView.getRefreshableView();
        // The tag suffix is the contents index, position minus one.
        ImageView iconView = (ImageView) listView.findViewWithTag("playStatusImg" + (position - 1));
        if (iconView != null) {
            iconView.setImageResource(R.drawable.item_topic_audio_stop);
        }
    }
}
