/*
 * Click handler for a dialog button on the club announcement screen that dismisses the dialog and
 * leaves the activity open.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ClubAnnouncementCancelListener
  implements View.OnClickListener
{
  final WriteClubAnnouncementActivity activity;
  final TextButtonsDialog dialog;
  
  ClubAnnouncementCancelListener(WriteClubAnnouncementActivity activity, TextButtonsDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  public void onClick(View v)
  {
    this.dialog.dismiss();
  }
}
