/*
 * Touch listener that dismisses InfoPageActivity's eventFilterPopup when a touch ends.
 */
package im.velnetro.colorful.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the blank part of the event filter (no option took it) closes the filter.
 */
class FilterTouchListener implements View.OnTouchListener {
    final InfoPageActivity activity;

    FilterTouchListener(InfoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.eventFilterPopup.dismiss();
        }
        // Returning true consumes every event, including the down and move before the up, so the
        // touch goes no further.
        return true;
    }
}
