/*
 * Opens the contact menu on a long press in the main contact list, but only when mode is 0; the
 * press is always reported as handled.
 */
package im.velnetro.colorful.fragment;

import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.db.bean.Contact;

class ContactLongClickListener implements AdapterView.OnItemLongClickListener {
  private final ContactsListFragment fragment;

  ContactLongClickListener(ContactsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // Position 0 is the list header
    if (fragment.mode == 0 && position >= 1) {
      // Subtracting one skips the header row, so position 1 maps to contacts index 0.
      Contact contact = fragment.contacts.get(position - 1);
      fragment.showContactMenu(contact);
    }
    return true;
  }
}
