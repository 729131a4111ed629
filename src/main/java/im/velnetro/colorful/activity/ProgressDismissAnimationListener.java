/*
 * Completes BaseActivity's animated progress dismissal: the fade-out only animates the overlay,
 * and this listener sets it to GONE once the animation ends.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.animation.Animation;

class ProgressDismissAnimationListener implements Animation.AnimationListener {
    final BaseActivity activity;

    ProgressDismissAnimationListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.mProgressContainer.setVisibility(View.GONE);
    }
}
