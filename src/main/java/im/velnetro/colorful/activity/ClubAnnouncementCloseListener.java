/*
 * Click handler that dismisses its dialog and then finishes WriteClubAnnouncementActivity, so the
 * dialog is closed before the screen goes away.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ClubAnnouncementCloseListener
  implements View.OnClickListener
{
  final WriteClubAnnouncementActivity activity;
  final TextButtonsDialog dialog;
  
  ClubAnnouncementCloseListener(WriteClubAnnouncementActivity activity, TextButtonsDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  public void onClick(View v)
  {
    this.dialog.dismiss();
    this.activity.finish();
  }
}
