/*
 * Touching the search box hides the clear button and search hint and shows the cursor. Returning
 * false lets the box handle the touch as usual.
 */
package im.velnetro.colorful.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {

	final ContactsChooseActivity activity;

	SearchTouchListener(ContactsChooseActivity activity) {
		this.activity = activity;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.clearButton.setVisibility(View.GONE);
		activity.searchHintView.setVisibility(View.GONE);
		activity.searchInput.setCursorVisible(true);
		return false;
	}
}
