/*
 * Sends the shared link as a card message when the confirm button is tapped. After closing the
 * dialog, it copies the host activity's share title, description, image and link into a card and
 * wraps it in a type 11 message. In share mode it sends to all checked contacts; otherwise it
 * sends to the chosen contact, returns result code 101 and finishes with a sent toast.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ContactSendActivity;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.bean.OperateCard;
import im.velnetro.colorful.bean.OperateShareMsg;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ShareCardSendClickListener implements View.OnClickListener {
  private final ContactsListFragment fragment;
  private final TextButtonsDialog dialog;
  private final boolean shareMode;
  private final Contact contact;

  ShareCardSendClickListener(ContactsListFragment fragment, TextButtonsDialog dialog, boolean shareMode, Contact contact) {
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
    MessageBody messageBody = new MessageBody();
    OperateShareMsg message = activity.getShareMsg();
    OperateCard card = new OperateCard();
    card.setTitle(message.getTitle());
    card.setDesc(message.getDesc());
    card.setImgUrl(message.getImgUrl());
    // The link is stored through setP, and setAid is fixed at 2 for every card built here.
    card.setP(message.getLink());
    card.setAid(2);
    messageBody.operateCardString = card;
    messageBody.type = 11;

    if (shareMode) {
       fragment.sendToCheckedContacts(messageBody, false);
    } else {
      ChatActivity.sendToContact(messageBody, contact.getNickename(),
          contact.getImgPath(), contact.getUserId(), contact.getId());

      activity.setResult(101);
      activity.finish();
      CommonUtils.showToast(fragment.getActivity(), "已发送");
    }
  }
}
