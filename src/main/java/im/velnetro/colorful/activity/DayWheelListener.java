/*
 * Loop-wheel listener that stores the selected wheel index in ForbidTimeActivity.pendingDays.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.widget.loopview.LoopListener;

/**
 * Keeps the day chosen on the custom forbid-time wheel. The wheel lists 0 to 29 in order, so the
 * item index is the number of days. It takes effect when the panel's ok is tapped.
 */
class DayWheelListener implements LoopListener {
    final ForbidTimeActivity activity;

    DayWheelListener(ForbidTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelect(int item) {
        // Example: stopping the wheel on index 7 sets pendingDays to 7.
        activity.pendingDays = item;
    }
}
