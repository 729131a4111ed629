/*
 * Sends the shared video as a chat message on confirm. After closing the dialog, it builds a type
 * 4 message from the host activity's image URL, video URL and length. In share mode it sends to
 * all checked contacts; otherwise it sends to the chosen contact, sets result code 101 and
 * finishes with a sent toast.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ContactSendActivity;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class VideoSendClickListener implements View.OnClickListener {
  private final ContactsListFragment fragment;
  private final TextButtonsDialog dialog;
  private final boolean shareMode;
  private final Contact contact;

  VideoSendClickListener(ContactsListFragment fragment, TextButtonsDialog dialog, boolean shareMode, Contact contact) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.shareMode = shareMode;
    this.contact = contact;
  }

  @Override
  public void onClick(View view) {
    fragment.onSendDialogClosed();
    dialog.dismiss();

    final ContactSendActivity activity = (ContactSendActivity) fragment.getActivity();
    MessageBody msgBody = new MessageBody();
    msgBody.videoImageUrl = activity.getImageUrl();
    msgBody.videoUrl = activity.getVideoUrl();
    // The length is cast to int to fit the message's videoLength field.
    msgBody.videoLength = (int) activity.getVideoLength();
    msgBody.type = 4;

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
