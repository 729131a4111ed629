/*
 * Reacts to each edit of the contact chooser's search box. Empty text restores the full sorted
 * list, its empty view and the search hint. Any other text hides the hint, shows the clear button
 * and starts a ContactSearchTask for that text.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import im.velnetro.colorful.adapter.ContactsAdapter;
import im.velnetro.colorful.util.CommonUtils;

class ContactSearchTextWatcher implements TextWatcher {

	final ContactsChooseActivity activity;
	final View emptyView;

	ContactSearchTextWatcher(ContactsChooseActivity activity, View emptyView) {
		this.activity = activity;
		this.emptyView = emptyView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Cleared on every change, so old matches are gone before any new search fills the list.
		activity.pendingList.clear();
		if (TextUtils.isEmpty(s)) {
			activity.contactListView.setEmptyView(emptyView);
			activity.adapter = new ContactsAdapter(activity, activity.mLayoutInflater, activity.sortedContacts, true);
			activity.contactListView.setAdapter(activity.adapter);
			activity.searchInput.setCursorVisible(false);
			activity.clearButton.setVisibility(View.GONE);
			activity.searchHintView.setVisibility(View.VISIBLE);
		} else {
			// A blank placeholder replaces the real empty view during a search, so a no-match
			// result does not show it.
			activity.contactListView.setEmptyView(new View(activity));
			activity.searchHintView.setVisibility(View.GONE);
			activity.searchInput.setCursorVisible(true);
			activity.clearButton.setVisibility(View.VISIBLE);
			// No search starts while sortedContacts is null; the box still switches to its
			// searching look.
			if (activity.sortedContacts != null) {
				CommonUtils.executeTask(new ContactSearchTask(this, s), new Void[0]);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
