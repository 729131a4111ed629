/*
 * Updates the send button after each edit in the comment input, counting characters without plain
 * spaces.
 */
package im.velnetro.colorful.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import im.velnetro.colorful.util.CommonUtils;

class InputLengthWatcher implements TextWatcher {

    final ArticeInfoFragment articleFragment;

    InputLengthWatcher(ArticeInfoFragment articeInfoFragment) {
        articleFragment = articeInfoFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the input field itself rather than s. Only ASCII spaces are removed, so "a b"
        // counts 2 while tabs and newlines still count.
        String content = articleFragment.commentInput.getText().toString().replace(" ", "");
        // At 240 or more, a toast is shown and the button keeps its previous state. Below that,
        // any non-empty text enables sending.
        if (content.length() >= 240) {
            CommonUtils.showToast(articleFragment.getActivity().getApplicationContext(), "最多可输入240个字");
        } else {
            if (content.length() > 0) {
                articleFragment.sendButton.setEnabled(true);
            } else {
                articleFragment.sendButton.setEnabled(false);
            }
        }
    }
}
