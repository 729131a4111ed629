/*
 * When a sample finishes loading, plays the activity's soundId in a loop. A loop count of -1
 * repeats it until stopped, with the right channel at 0.3 volume.
 */
package im.velnetro.colorful.activity;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final LeidaActivity activity;

    SoundLoadListener(LeidaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId,
                               int status) {
        soundPool.play(activity.soundId, 1, 0.3f, 1, -1, 1f);
    }
}
