/*
 * Chains the publish menu's entrance: when the text option's own animation ends, it starts that
 * option's label and the image option.
 */
package im.velnetro.colorful.activity;

import android.view.animation.Animation;

/**
 * Step of the publish menu's entrance (see PopEnterListener): shows this option's label, then
 * brings in the next option.
 */
class TextEnterListener implements Animation.AnimationListener {
    final InfoPageActivity activity;

    TextEnterListener(InfoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PopEnterListener.enter(activity.tvTextOption, activity.textViewItemEnter);
        PopEnterListener.enter(activity.imageOption, activity.imageItemEnter);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
