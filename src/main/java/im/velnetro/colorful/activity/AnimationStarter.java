/*
 * Starts the supplied animation on the activity's radar view when run; as a Runnable, the start
 * can be posted and run later.
 */
package im.velnetro.colorful.activity;

import android.view.animation.Animation;

class AnimationStarter implements Runnable {
    final LeidaActivity activity;
    final Animation animation;

    AnimationStarter(LeidaActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.radarView.startAnimation(animation);
    }

}
