/*
 * Filters the phone-contact list as the user types in the search box. Each change reads the box's
 * whole text, not just the edited range. Non-empty text shows the clear button, hides the default
 * view and keeps only matching contacts. Empty text hides the cursor and clear button and restores
 * the full list. filteredContacts is refilled in place, so the adapter bound to it picks up the
 * change.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import im.velnetro.colorful.bean.LocalUserContacts;

import java.util.ArrayList;
import java.util.List;

class ContactSearchWatcher implements TextWatcher {
    final AddPhoneContactsActivity activity;

    ContactSearchWatcher(AddPhoneContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String search = activity.searchEdit.getText().toString();
        if (!TextUtils.isEmpty(search)) {
            activity.searchEdit.setCursorVisible(true);
            activity.clearView.setVisibility(View.VISIBLE);
            activity.defaultView.setVisibility(View.GONE);
            List<LocalUserContacts> filtered = new ArrayList<LocalUserContacts>();
            for (LocalUserContacts contacts : activity.contacts) {
                // String.contains is a case-sensitive substring test, so a search for "Li" keeps
                // "Lily" but not "lily".
                if (contacts.getContactsName().contains(search)) {
                    filtered.add(contacts);
                }
            }
            // Matches are collected into a separate list before filteredContacts is cleared, so
            // the loop reads only the full contacts list.
            activity.filteredContacts.clear();
            activity.filteredContacts.addAll(filtered);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.clearView.setVisibility(View.GONE);
            activity.defaultView.setVisibility(View.VISIBLE);
            activity.searchEdit.setCursorVisible(false);
            activity.filteredContacts.clear();
            activity.filteredContacts.addAll(activity.contacts);
            activity.adapter.notifyDataSetChanged();
        }
    }

}
