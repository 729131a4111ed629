/*
 * Closes the send dialog when its cancel button is tapped, telling the fragment the dialog closed
 * before dismissing it.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class DialogCancelClickListener implements View.OnClickListener {
  private final ContactsListFragment fragment;
  private final TextButtonsDialog dialog;

  DialogCancelClickListener(ContactsListFragment fragment, TextButtonsDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    fragment.onSendDialogClosed();
    dialog.dismiss();
  }
}
