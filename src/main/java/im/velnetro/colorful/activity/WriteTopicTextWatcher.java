/*
 * On every edit of the topic text, enables the right navigation button only when the trimmed text
 * is non-blank and at least one image is chosen. It also refreshes the remaining-characters label
 * from the untrimmed length, so 120 typed characters leave 380.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

class WriteTopicTextWatcher
  implements TextWatcher
{
  final WriteTopicImageActivity activity;
  
  WriteTopicTextWatcher(WriteTopicImageActivity activity)
  {
    this.activity = activity;
  }
  
  public void afterTextChanged(Editable s) {}
  
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if ((!this.activity.contentEdit.getText().toString().trim().equals("")) && (this.activity.getImagePaths().size() != 0)) {
      this.activity.setNavigationRightEnable(true);
    } else {
      this.activity.setNavigationRightEnable(false);
    }
    // remaining characters out of 500
    this.activity.countInfo.setText("还可输入" + (500 - this.activity.contentEdit.getText().toString().length()) + "个字");
  }
}
