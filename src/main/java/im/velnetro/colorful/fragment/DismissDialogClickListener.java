/*
 * Dismisses the dialog on a button tap without notifying the fragment, unlike the cancel, dismiss
 * and hide listeners, which call onSendDialogClosed first.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class DismissDialogClickListener implements View.OnClickListener {
  private final ContactsListFragment fragment;
  private final TextButtonsDialog dialog;

  DismissDialogClickListener(ContactsListFragment fragment, TextButtonsDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
