/*
 * MediaPlayer calls this when a favourite's voice clip reaches its end. After release it clears
 * CollectActivity's mediaPlayer field, so the screen never holds a released player.
 */
package im.velnetro.colorful.activity;

import android.media.MediaPlayer;

/** Ends the playing voice of the favourites list: the icon stops and the player is released. */
class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final CollectActivity activity;

    PlayCompletionListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.voiceView.stopAnimation();
        mp.release();
        activity.mediaPlayer = null;
    }
}
