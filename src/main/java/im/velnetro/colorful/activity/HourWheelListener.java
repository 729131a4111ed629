/*
 * Stores the wheel index in the activity's pendingHours without change, so selecting item 5 leaves
 * 5 hours pending until the panel is confirmed.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.widget.loopview.LoopListener;

/**
 * Keeps the hour chosen on the custom forbid-time wheel. The wheel lists 0 to 23 in order, so the
 * item index is the number of hours. It takes effect when the panel's ok is tapped.
 */
class HourWheelListener implements LoopListener {
    final ForbidTimeActivity activity;

    HourWheelListener(ForbidTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelect(int item) {
        activity.pendingHours = item;
    }
}
