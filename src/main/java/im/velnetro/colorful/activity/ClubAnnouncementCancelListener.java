package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ClubAnnouncementCancelListener
  implements View.OnClickListener
{
  final WriteClubAnnouncementActivity activity;
  final TextButtonsDialog dialog;
  
  ClubAnnouncementCancelListener(WriteClubAnnouncementActivity paramWriteClubAnnouncementActivity, TextButtonsDialog paramTextButtonsDialog)
  {
    this.activity = paramWriteClubAnnouncementActivity;
    this.dialog = paramTextButtonsDialog;
  }
  
  /**
   * Only closes the dialog. The activity and the draft stay open.
   */
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
