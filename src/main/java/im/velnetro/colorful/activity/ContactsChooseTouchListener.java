/*
 * Shows the activity's letterToast while a finger is down and hides it on up or cancel. Every
 * event is also passed to onLetterTouch.
 */
package im.velnetro.colorful.activity;

import android.view.MotionEvent;
import android.view.View;

class ContactsChooseTouchListener implements View.OnTouchListener {

	final ContactsChooseActivity activity;

	ContactsChooseTouchListener(ContactsChooseActivity activity) {
		this.activity = activity;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any exception is swallowed, and true is always returned, so this view keeps getting the
		// rest of the gesture.
		try {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					activity.letterToast.setVisibility(View.VISIBLE);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					activity.letterToast.setVisibility(View.GONE);
					break;
			}
			activity.onLetterTouch(event);
		} catch (Exception e) {

		}
		return true;
	}
}
