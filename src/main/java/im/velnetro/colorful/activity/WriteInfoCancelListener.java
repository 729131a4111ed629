/*
 * Click handler for a dialog button on WriteInfoActivity that dismisses the dialog and leaves the
 * activity open.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class WriteInfoCancelListener
  implements View.OnClickListener
{
  final WriteInfoActivity activity;
  final TextButtonsDialog dialog;
  
  WriteInfoCancelListener(WriteInfoActivity activity, TextButtonsDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  public void onClick(View v)
  {
    this.dialog.dismiss();
  }
}
