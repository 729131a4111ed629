package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the right navigation button enabled only while both the title and the content are
 * non-blank.
 */
class WriteInfoTitleWatcher
  implements TextWatcher
{
  final WriteInfoActivity activity;
  
  WriteInfoTitleWatcher(WriteInfoActivity paramWriteInfoActivity)
  {
    this.activity = paramWriteInfoActivity;
  }
  
  public void afterTextChanged(Editable paramEditable) {}
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Reads the activity's edits, not the changed text passed in, and trims them. Whitespace-only
    // text counts as empty.
    if (this.activity.titleEdit.getText().toString().trim().equals("")) {
      this.activity.setNavigationRightEnable(false);
    } else if (!this.activity.contentEdit.getText().toString().trim().equals("")) {
      this.activity.setNavigationRightEnable(true);
    }
  }
}
