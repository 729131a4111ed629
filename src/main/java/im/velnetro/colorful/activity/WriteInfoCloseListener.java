/*
 * Click handler that dismisses its dialog first and then finishes WriteInfoActivity, so the dialog
 * is gone before the screen closes.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class WriteInfoCloseListener
  implements View.OnClickListener
{
  final WriteInfoActivity activity;
  final TextButtonsDialog dialog;
  
  WriteInfoCloseListener(WriteInfoActivity activity, TextButtonsDialog dialog)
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
