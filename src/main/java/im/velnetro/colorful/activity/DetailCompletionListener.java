/*
 * Completion listener on CollectDetailActivity's player; when playback ends it stops the voice
 * icon's animation and frees the player.
 */
package im.velnetro.colorful.activity;

import android.media.MediaPlayer;

/** The detail screen's voice has ended: the icon stops and the player is released. */
class DetailCompletionListener implements MediaPlayer.OnCompletionListener {
    final CollectDetailActivity activity;

    DetailCompletionListener(CollectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.voiceView.stopAnimation();
        mp.release();
        // Clearing mediaPlayer re-enables the voice icon, whose tap only calls playVoice while
        // this field is null.
        activity.mediaPlayer = null;
    }
}
