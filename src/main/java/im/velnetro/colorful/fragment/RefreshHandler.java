/*
 * On any message, makes the list checkable unless mode is 0 or 1, refreshes the views and list,
 * then starts a first-load contact task.
 */
package im.velnetro.colorful.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
  private final ContactsListFragment fragment;

  RefreshHandler(ContactsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    fragment.checkable = fragment.mode != 0 && fragment.mode != 1;
    fragment.refreshViews();
    fragment.refreshList();
    fragment.reloadContacts(false);
  }
}
