/*
 * Handles the send button when a contact is being sent. It notifies the fragment and closes the
 * dialog. In share mode it sends to all checked contacts; otherwise it returns the chosen contact
 * to the caller as the result and finishes.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.ContactSendActivity;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ContactResultClickListener implements View.OnClickListener {
  private final ContactsListFragment fragment;
  private final TextButtonsDialog dialog;
  private final boolean shareMode;
  private final Contact contact;

  ContactResultClickListener(ContactsListFragment fragment, TextButtonsDialog dialog, boolean shareMode, Contact contact) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.shareMode = shareMode;
    this.contact = contact;
  }

  @Override
  public void onClick(View view) {
    fragment.onSendDialogClosed();
    dialog.dismiss();

    // The cast requires the fragment to be hosted by a ContactSendActivity.
    final ContactSendActivity activity = (ContactSendActivity) fragment.getActivity();
    Intent intent = new Intent();
    if (shareMode) {
       fragment.sendToCheckedContacts(null, true);
    } else {
      // Type 1, the contact and the activity's text together make up the result that the caller
      // reads back.
      intent.putExtra("type", 1);
      intent.putExtra("contact", contact);
      intent.putExtra("obj", activity.getText());
      activity.setResult(Activity.RESULT_OK, intent);

      activity.finish();
      CommonUtils.showToast(fragment.getActivity(), "已发送");
    }
  }
}
