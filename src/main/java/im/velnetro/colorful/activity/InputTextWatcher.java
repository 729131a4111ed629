/*
 * After every edit, enables the send button only if the input still holds text once trimmed, so
 * input made only of spaces or newlines keeps it disabled.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send button of the text topic only while the input holds non-blank text.
 */
class InputTextWatcher implements TextWatcher {
    final TopicTextActivity activity;

    InputTextWatcher(TopicTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.sendButton.setEnabled(s.toString().trim().length() > 0);
    }
}
