package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirror of the title watcher. The button is enabled only while both the content and the title are
 * non-blank.
 */
class WriteInfoContentWatcher
  implements TextWatcher
{
  final WriteInfoActivity activity;
  
  WriteInfoContentWatcher(WriteInfoActivity paramWriteInfoActivity)
  {
    this.activity = paramWriteInfoActivity;
  }
  
  public void afterTextChanged(Editable paramEditable) {}
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Trimmed, so whitespace-only content disables the button. A blank title leaves the state
    // unchanged.
    if (this.activity.contentEdit.getText().toString().trim().equals("")) {
      this.activity.setNavigationRightEnable(false);
    } else if (!this.activity.titleEdit.getText().toString().trim().equals("")) {
      this.activity.setNavigationRightEnable(true);
    }
  }
}
