/*
 * Records each minute-wheel selection in the activity's pendingMinutes as the wheel moves, without
 * applying it.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.widget.loopview.LoopListener;

/**
 * Keeps the minute chosen on the custom forbid-time wheel. The wheel lists 0 to 59 in order, so the
 * item index is the number of minutes. It takes effect when the panel's ok is tapped.
 */
class MinuteWheelListener implements LoopListener {
    final ForbidTimeActivity activity;

    MinuteWheelListener(ForbidTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelect(int item) {
        activity.pendingMinutes = item;
    }
}
