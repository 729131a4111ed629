/*
 * Hides ForbidTimeActivity's custom time panel by sliding it down by its own height in 300 ms,
 * then resets the panel and brings the ok button back. The animator is kept on the activity rather
 * than in a local variable.
 */
package im.velnetro.colorful.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slides the custom time wheels away and shows the preset list's ok button again.
 */
class ShowSelectPanelTask implements Runnable {
    final ForbidTimeActivity activity;

    ShowSelectPanelTask(ForbidTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final View panel = activity.timeSelectLayout;
        // The height is read when the task runs, so the panel must already be laid out; at height
        // 0 it would not move at all.
        activity.hideAnimator = ObjectAnimator.ofFloat(panel, "translationY", 0, panel.getHeight());
        activity.hideAnimator.setDuration(300);
        activity.hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                panel.setVisibility(View.INVISIBLE);
                // The offset is reset so that the next time the panel is shown it starts from its
                // laid-out place instead of off screen.
                panel.setTranslationY(0);
                activity.okTimeButton.setVisibility(View.VISIBLE);
            }
        });
        activity.hideAnimator.start();
    }
}
