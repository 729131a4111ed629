/*
 * Reacts to two app broadcasts for the contact list. The toast action hides the clear button and,
 * when the header field is empty, shows the search hint and hides its cursor. The contacts-update
 * action reloads contacts when the update names the current role or its interest. The reload runs
 * right away if the fragment is visible; otherwise the fragment is marked for a later refresh.
 */
package im.velnetro.colorful.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;

class ContactsUpdateReceiver extends BroadcastReceiver {
  private final ContactsListFragment fragment;

  ContactsUpdateReceiver(ContactsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if ("im.velnetro.colorful.toast".equals(intent.getAction())) {
      if (fragment.clearButton != null) {
        fragment.clearButton.setVisibility(View.GONE);
      }

      // The header field is read only after this null check on the overlay field.
      if (fragment.searchEditView != null) {
        if (fragment.searchInput.getText().toString().length() == 0) {
          if (fragment.searchHint != null) {
            fragment.searchHint.setVisibility(View.VISIBLE);
          }
          fragment.searchInput.setCursorVisible(false);
        }
      }
    } else if ("im.velnetro.colorful.contactsupdate".equals(intent.getAction())) {
      // Missing extras default to -1, and a match on either the interest id or the role id is
      // enough to trigger a reload.
      long iId = intent.getLongExtra("intrest_id", -1);
      long rId = intent.getLongExtra("role_id", -1);
      if (iId == ColorfulApplication.getCurrentRole().getInterestId() ||
          rId == ColorfulApplication.getCurrentRole().getId()) {
        // Reload right away when visible, otherwise defer until the fragment is shown again
        if (fragment.visibleToUser) {
          fragment.visibleToUser = false;
          fragment.needsRefresh = false;
          fragment.reloadContacts(true);
        } else {
          fragment.needsRefresh = true;
        }
      }
    }
  }
}
