/*
 * Last step of the publish menu's entrance chain: when the video option's animation ends, only its
 * label is animated in.
 */
package im.velnetro.colorful.activity;

import android.view.animation.Animation;

/**
 * Step of the publish menu's entrance (see PopEnterListener): shows this option's label, then
 * brings in the next option.
 */
class VideoEnterListener implements Animation.AnimationListener {
    final InfoPageActivity activity;

    VideoEnterListener(InfoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Nothing is chained after this, so the entrance ends with the video label.
        PopEnterListener.enter(activity.tvVideoOption, activity.textViewItemEnter);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
