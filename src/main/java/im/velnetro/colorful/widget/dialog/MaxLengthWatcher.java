/*
 * Text watcher for InputDialog that rewrites the remaining-character counter after every edit,
 * reading the dialog's maxLength, input and counter fields.
 */
package im.velnetro.colorful.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import im.velnetro.company.juncai.R;

class MaxLengthWatcher implements TextWatcher {
    final InputDialog dialog;

    MaxLengthWatcher(InputDialog this$0) {
        super();
        dialog = this$0;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Remaining = maxLength - current length. A negative value, such as 10 - 12 = -2, turns
        // the counter orange; zero or more shows it in light gray.
        if (dialog.maxLength - dialog.inputView.getText().length() < 0) {
            dialog.countView.setTextColor(dialog.getContext().getResources().getColor(R.color.orange));
        } else {
            dialog.countView.setTextColor(dialog.getContext().getResources().getColor(R.color.gray_light));
        }
        dialog.countView.setText(String.valueOf(dialog.maxLength - dialog.inputView.getText().length()));
    }
}
