/*
 * Makes the time panel visible and animates its translationY from its own height to zero over 300
 * ms, keeping the animator on the activity. It reads the panel's measured height, so it has to run
 * after layout; before that getHeight returns 0 and nothing slides.
 */
package im.velnetro.colorful.activity;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slides the custom time wheels up over the preset list (the preset ok button is already hidden).
 */
class HideSelectPanelTask implements Runnable {
    final ForbidTimeActivity activity;

    HideSelectPanelTask(ForbidTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View panel = activity.timeSelectLayout;
        panel.setVisibility(View.VISIBLE);
        activity.showAnimator = ObjectAnimator.ofFloat(panel, "translationY", panel.getHeight(), 0);
        activity.showAnimator.setDuration(300);
        activity.showAnimator.start();
    }
}
