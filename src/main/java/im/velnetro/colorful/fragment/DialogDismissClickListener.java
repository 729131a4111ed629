/*
 * Dismisses the send dialog from a button tap after notifying the fragment of the close, so the
 * fragment hears of it before the dialog goes away.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class DialogDismissClickListener implements View.OnClickListener {
  private final ContactsListFragment fragment;
  private final TextButtonsDialog dialog;

  DialogDismissClickListener(ContactsListFragment fragment, TextButtonsDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    fragment.onSendDialogClosed();
    dialog.dismiss();
  }
}
