/*
 * Handles taps in the contacts chooser list. It reads the tapped Contact from the adapter and
 * flips its isChecked value between 1 (selected) and 2 (unselected). It keeps
 * ContactsChooseActivity.selectedList in step with that value, swaps the row's check icon and asks
 * the activity to redraw the selection bar. The listener reads three pieces of state from the
 * activity: selectedList, maxCount and fromType.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * Toggles a contact on tap; locked contacts (state 0) ignore taps.
 */
class ContactsChooseCheckListener implements AdapterView.OnItemClickListener {

	/**
	 * The chooser whose selectedList is changed, and whose maxCount and fromType are read, on
	 * every tap.
	 */
	final ContactsChooseActivity activity;

	ContactsChooseCheckListener(ContactsChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Contact contact = (Contact) parent.getAdapter().getItem(position);
		if (contact.getIsChecked() != 0) {
			// This default is kept for any isChecked value other than 1 or 2: no case runs, so the
			// icon is set to unchecked and the bar is still refreshed.
			int imgId = R.drawable.multi_choice_n;
			// The row's check icon is found by a view tag equal to the contact id.
			ImageView imageView = (ImageView) parent.findViewWithTag(contact.getId());
			switch (contact.getIsChecked()) {
			case 1:
				// State 1 means selected: the contact leaves selectedList, becomes 2 and is drawn
				// unchecked.
				activity.selectedList.remove(contact);
				contact.setIsChecked(2);
				imgId = R.drawable.multi_choice_n;
				break;
			case 2:
				// Adding is refused once selectedList holds maxCount; the toast text depends on
				// fromType and maxCount, and the icon and bar stay unchanged.
				if (activity.selectedList.size() < activity.maxCount) {
					// Example: with maxCount 10 and 9 selected, 9 < 10, so the tenth contact is
					// added. A tap on an eleventh contact then falls to the else branch.
					activity.selectedList.add(contact);
					imgId = R.drawable.multi_choice_click;
					contact.setIsChecked(1);
				} else {
					if (activity.fromType == 3) {
						CommonUtils.showToast(activity.getApplicationContext(), "最多选择10个人");
					} else if (activity.fromType == 5) {
						if (activity.maxCount == 10) {
							CommonUtils.showToast(activity.getApplicationContext(), "邀请人数不能超过10个人");
						} else {
							CommonUtils.showToast(activity.getApplicationContext(), "您的圈子人数已到达上限");
						}
					} else {
						CommonUtils.showToast(activity.getApplicationContext(), "您的群聊人数已到达上限");
					}
					// Returning here skips both setImageResource and refreshSelected.
					return;
				}
				break;
			}
			imageView.setImageResource(imgId);
			// The selection bar is redrawn after every successful toggle.
			activity.refreshSelected(activity.selectedList);
		}
	}
}
