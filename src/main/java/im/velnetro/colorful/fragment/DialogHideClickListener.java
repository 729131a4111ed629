/*
 * Hides the send dialog on a button tap, notifying the fragment of the close and then dismissing
 * the dialog, in that order.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class DialogHideClickListener implements View.OnClickListener {
  private final ContactsListFragment fragment;
  private final TextButtonsDialog dialog;

  DialogHideClickListener(ContactsListFragment fragment, TextButtonsDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    fragment.onSendDialogClosed();
    dialog.dismiss();
  }
}
