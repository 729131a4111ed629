/*
 * Chains the publish menu's enter animations. When the animation it listens to ends, it shows the
 * text option with textItemEnter.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * The publish menu's options come in one after another: the menu, then text, image and video.
 * Each option (and its label) is shown when its own animation starts.
 */
class PopEnterListener implements Animation.AnimationListener {
    final InfoPageActivity activity;

    PopEnterListener(InfoPageActivity activity) {
        this.activity = activity;
    }

    /** Shows view with the given enter animation. */
    static void enter(View view, Animation animation) {
        // The view is made visible before the animation starts, so it is on screen from the first
        // frame.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end callback acts, so the next option waits until the previous animation has
        // finished.
        enter(activity.textOption, activity.textItemEnter);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
