package im.velnetro.colorful.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Blocks all touch input to the view it is set on, for every action type.
 */
class ConsumeTouchListener implements View.OnTouchListener {
  private final ContactsListFragment fragment;

  ConsumeTouchListener(ContactsListFragment fragment) {
    this.fragment = fragment;
  }

  // Swallows every touch so it doesn't reach the views underneath.
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
