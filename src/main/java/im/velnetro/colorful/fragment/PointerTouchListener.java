/*
 * Drives the clear button from touches. With one pointer, it shows the button while pressed, hides
 * it on release or cancel, passes the event to the fragment and consumes it. With more than one
 * pointer, it hides the button and lets the event through.
 */
package im.velnetro.colorful.fragment;

import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.util.LogUtil;

class PointerTouchListener implements View.OnTouchListener {
  private final ContactsListFragment fragment;

  PointerTouchListener(ContactsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    boolean consumeEvent = false;
    if (event.getPointerCount() != 1) {
      fragment.clearButton.setVisibility(View.GONE);
    } else {
      try {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            fragment.clearButton.setVisibility(View.VISIBLE);
            break;
          case MotionEvent.ACTION_UP:
            fragment.clearButton.setVisibility(View.GONE);
            break;
          case MotionEvent.ACTION_CANCEL:
            fragment.clearButton.setVisibility(View.GONE);
            break;
          default:
            LogUtil.debug("mm", "action = " + event.getAction());
        }
        // Any exception from the button or the fragment's handler is swallowed, and the event
        // still counts as consumed.
        fragment.handleTouchEvent(event);
      } catch (Exception e) {
      }
      consumeEvent = true;
    }

    return consumeEvent;
  }
}
