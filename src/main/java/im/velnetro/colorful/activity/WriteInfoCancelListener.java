package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class WriteInfoCancelListener
  implements View.OnClickListener
{
  final WriteInfoActivity activity;
  final TextButtonsDialog dialog;
  
  WriteInfoCancelListener(WriteInfoActivity paramWriteInfoActivity, TextButtonsDialog paramTextButtonsDialog)
  {
    this.activity = paramWriteInfoActivity;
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
