/*
 * Loads contacts off the main thread and files them into the fragment's per-section lists. The
 * background step empties or creates one list per section title and marks each loaded contact with
 * checked state 2. The main-thread step puts each contact with a nickname into its section and
 * into the nickname map. It then calls onContactsLoaded for a first load or onContactsRefreshed
 * for a refresh.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.manager.ContactDbManager;

import java.util.ArrayList;
import java.util.List;

class LoadContactsTask extends AsyncTask<Object, Void, List<Contact>> {
  private final ContactsListFragment fragment;
  private final boolean refresh;

  LoadContactsTask(ContactsListFragment fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  protected List<Contact> doInBackground(Object... params) {
    return loadContacts(params);
  }

  private List<Contact> loadContacts(Object... params) {
    // Reset every section bucket before refilling
    for (int i = 0; i < fragment.sectionTitles.length; i++) {
      List<Contact> list = fragment.sectionMap.get(fragment.sectionTitles[i]);
      if (list != null) {
        list.clear();
      } else {
        // Only titles in sectionTitles get a list, so the "#" fallback below needs "#" among those
        // titles.
        fragment.sectionMap.put(fragment.sectionTitles[i], new ArrayList<>());
      }
    }

    List<Contact> contacts = ContactDbManager.getInstance().getContacts();
    if (contacts != null && contacts.size() > 0) {
      for (Contact contact : contacts) {
        if (contact != null) contact.setIsChecked(2);
      }
    }
   return contacts;
  }

  @Override
  protected void onPostExecute(List<Contact> result) {
    handleResult(result);
  }

  private void handleResult(List<Contact> result) {
    super.onPostExecute(result);
    if (result != null && result.size() != 0) {
      for (Contact contact : result) {
        // Contacts with an empty nickname are skipped, and a repeated nickname replaces the
        // earlier entry in contactMap.
        if (!TextUtils.isEmpty(contact.getNickename())) {
          List<Contact> list = fragment.sectionMap.get(contact.getTitle());
          // Contacts without a known section go under "#"
          if (list == null) {
            list = fragment.sectionMap.get("#");
            contact.setTitle("#");
          }
          list.add(contact);
          fragment.contactMap.put(contact.getNickename(), contact);
        }
      }
      if (!refresh) {
        fragment.onContactsLoaded();
      } else {
        fragment.onContactsRefreshed();
      }
    } else {
      // An empty or null result on a refresh calls neither callback.
      if (!refresh) {
        fragment.onContactsLoaded();
      }
    }
  }
}
