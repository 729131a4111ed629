/*
 * Returns true for every touch, so each event counts as consumed and the view's own touch handling
 * never runs.
 */
package im.velnetro.colorful.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final PhoneManagerActivity activity;
    ConsumeTouchListener(PhoneManagerActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
