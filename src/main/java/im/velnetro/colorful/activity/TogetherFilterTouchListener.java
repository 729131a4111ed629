/*
 * Touch listener that closes InfoPageActivity's together filter popup when the finger is released.
 */
package im.velnetro.colorful.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the blank part of the together filter (no option took it) closes the filter.
 */
class TogetherFilterTouchListener implements View.OnTouchListener {
    final InfoPageActivity activity;

    TogetherFilterTouchListener(InfoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.togetherFilterPopup.dismiss();
        }
        // Returning true for every event, including the down, keeps the gesture coming to this
        // listener so that its up event arrives.
        return true;
    }
}
