/*
 * Filters the contact chooser's sorted contacts by nickname for one keyword. Progress shows before
 * the scan. The scan runs off the UI thread and gathers matches into the task's own list. Back on
 * the UI thread, pendingList is replaced with those matches and a new adapter over it is set on
 * the list view.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.adapter.ContactsAdapter;
import im.velnetro.colorful.db.bean.Contact;

class ContactSearchTask extends AsyncTask<Void, Void, Void> {

	final ContactSearchTextWatcher watcher;
	final CharSequence keyword;
	private final List<Contact> matches = new ArrayList<>();

	ContactSearchTask(ContactSearchTextWatcher watcher, CharSequence keyword) {
		this.watcher = watcher;
		this.keyword = keyword;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		watcher.activity.showProgress();
	}

	@Override
	protected Void doInBackground(Void... voids) {
		for (Contact contact : watcher.activity.sortedContacts) {
			// contains is a case-sensitive substring test on the nickname.
			if (contact.getNickename().contains(keyword)) {
				// Collected locally; the activity's shared pendingList is replaced on the UI thread.
				matches.add(contact);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void ret) {
		super.onPostExecute(ret);
		watcher.activity.dismissProgress();
		watcher.activity.pendingList.clear();
		watcher.activity.pendingList.addAll(matches);
		watcher.activity.adapter = new ContactsAdapter(watcher.activity, watcher.activity.mLayoutInflater, watcher.activity.pendingList, true);
		watcher.activity.contactListView.setAdapter(watcher.activity.adapter);
	}
}
