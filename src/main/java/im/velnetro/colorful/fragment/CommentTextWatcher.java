/*
 * Watches the comment input and sets the enabled state of CommentFragment's send button after each
 * edit.
 */
package im.velnetro.colorful.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Send is enabled while the input holds non-blank text.
 */
class CommentTextWatcher implements TextWatcher {
    final CommentFragment fragment;

    CommentTextWatcher(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For "  " trim gives length 0, so Send stays disabled; " a" enables it.
        fragment.sendButton.setEnabled(s.toString().trim().length() > 0);
    }
}
