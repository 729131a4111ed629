/*
 * Keeps the right navigation button in step with the title field. A blank title after trimming
 * disables it, and a filled title enables it only when the content is non-blank too; otherwise the
 * button keeps its state.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

class WriteInfoTitleWatcher
  implements TextWatcher
{
  final WriteInfoActivity activity;
  
  WriteInfoTitleWatcher(WriteInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public void afterTextChanged(Editable s) {}
  
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if (this.activity.titleEdit.getText().toString().trim().equals("")) {
      this.activity.setNavigationRightEnable(false);
    } else if (!this.activity.contentEdit.getText().toString().trim().equals("")) {
      this.activity.setNavigationRightEnable(true);
    }
  }
}
