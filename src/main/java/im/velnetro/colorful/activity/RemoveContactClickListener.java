/*
 * Removes one contact from the chooser's selection. Its state goes back to 2 (unchecked) and it
 * leaves selectedList. The selected strip is then redrawn from that list, and the contact list
 * adapter is told to refresh.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.db.bean.Contact;

class RemoveContactClickListener implements View.OnClickListener {

	final ContactsChooseActivity activity;
	final Contact contact;

	RemoveContactClickListener(ContactsChooseActivity activity, Contact contact) {
		this.activity = activity;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		contact.setIsChecked(2);
		activity.selectedList.remove(contact);
		activity.refreshSelected(activity.selectedList);
		activity.adapter.notifyDataSetChanged();
	}
}
