/*
 * Keeps the right navigation button in step with the content field. Blank content after trimming
 * disables it, and filled content enables it only when the title is non-blank too; otherwise the
 * button keeps its state.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

class WriteInfoContentWatcher
  implements TextWatcher
{
  final WriteInfoActivity activity;
  
  WriteInfoContentWatcher(WriteInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public void afterTextChanged(Editable s) {}
  
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if (this.activity.contentEdit.getText().toString().trim().equals("")) {
      this.activity.setNavigationRightEnable(false);
    } else if (!this.activity.titleEdit.getText().toString().trim().equals("")) {
      this.activity.setNavigationRightEnable(true);
    }
  }
}
