/*
 * Opens the personal page for a tapped phone contact. It stores the tapped position on the
 * activity, passes the contact's rid and from=1, and starts the page for a result with request
 * code 101.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final AddPhoneContactsActivity activity;

	ContactItemClickListener(AddPhoneContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.clickedPosition = position;
		Intent i = new Intent(activity, PersonalPageActivity.class);
		i.putExtra("extra_role_id", activity.contacts.get(position).getRid());
		i.putExtra("from", 1);
		activity.startActivityForResult(i, 101);
	}

}
