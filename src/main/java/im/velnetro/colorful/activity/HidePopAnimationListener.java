/*
 * Resets the publish menu once its hide animation ends. The menu leaves layout and becomes
 * clickable again. The three option icons and three labels lose any animation and turn invisible,
 * and the activity becomes the touch listener of the three option rows again. Only after this
 * reset does the optional callback run, so whatever it starts, such as a picker, begins with the
 * menu fully restored.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.animation.Animation;

import im.velnetro.company.juncai.R;

/**
 * End of the publish menu's fade: hides the menu and its options, gives the options their touch
 * handling back and then runs the chosen option's callback (null for a plain hide).
 */
class HidePopAnimationListener implements Animation.AnimationListener {
    final InfoPageActivity activity;
    final AnimationEndCallback callback;

    HidePopAnimationListener(InfoPageActivity activity, AnimationEndCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.dynamicPop.setVisibility(View.GONE);
        activity.dynamicPop.setClickable(true);
        for (View v : new View[]{activity.textOption, activity.imageOption, activity.videoOption,
                activity.tvTextOption, activity.tvImageOption, activity.tvVideoOption}) {
            v.clearAnimation();
            v.setVisibility(View.INVISIBLE);
        }
        activity.findViewById(R.id.rl_text).setOnTouchListener(activity);
        activity.findViewById(R.id.rl_video).setOnTouchListener(activity);
        activity.findViewById(R.id.rl_image).setOnTouchListener(activity);
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
