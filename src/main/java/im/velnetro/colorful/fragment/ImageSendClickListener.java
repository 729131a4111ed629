/*
 * Sends the shared image as a chat message when the confirm button is tapped. It closes the dialog
 * and builds a type 2 message from the host activity's image URL. In share mode it sends to all
 * checked contacts; otherwise it sends to the chosen contact, sets result code 101 and finishes
 * with a sent toast.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ContactSendActivity;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ImageSendClickListener implements View.OnClickListener {
  private final ContactsListFragment fragment;
  private final TextButtonsDialog dialog;
  private final boolean shareMode;
  private final Contact contact;

  ImageSendClickListener(ContactsListFragment fragment, TextButtonsDialog dialog, boolean shareMode, Contact contact) {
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
    MessageBody msgBody = new MessageBody();
    msgBody.imageUrl = activity.getImageUrl();
    msgBody.type = 2;

    if (shareMode) {
       fragment.sendToCheckedContacts(msgBody, false);
    } else {
      ChatActivity.sendToContact(msgBody, contact.getNickename(),
          contact.getImgPath(), contact.getUserId(), contact.getId());

      activity.setResult(101);
      activity.finish();
      CommonUtils.showToast(fragment.getActivity(), "已发送");
    }
  }
}
