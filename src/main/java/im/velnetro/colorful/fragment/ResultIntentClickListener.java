/*
 * Returns the picked contact to the calling activity. It dismisses the dialog, puts the pick type
 * and contact into a RESULT_OK intent and finishes the host activity, without notifying the
 * fragment of the close.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ResultIntentClickListener implements View.OnClickListener {
  private final ContactsListFragment fragment;
  private final TextButtonsDialog dialog;
  private final int pickType;
  private final Contact contact;

  ResultIntentClickListener(ContactsListFragment fragment, TextButtonsDialog dialog, int pickType, Contact contact) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.pickType = pickType;
    this.contact = contact;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    Intent intent = new Intent();
    intent.putExtra("type", pickType);
    intent.putExtra("contact", contact);
    fragment.getActivity().setResult(Activity.RESULT_OK, intent);

    fragment.getActivity().finish();
  }
}
