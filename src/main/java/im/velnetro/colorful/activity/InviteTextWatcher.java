/*
 * Keeps the invite form in step with the phone field. An empty field gets the normal input
 * background and a disabled send button. Any text gets the focused background and enables sending.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

import im.velnetro.company.juncai.R;

class InviteTextWatcher implements TextWatcher {
    final PhoneInviteActivity activity;
    InviteTextWatcher(PhoneInviteActivity activity){
        this.activity = activity;
    }
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void afterTextChanged(Editable s) {
        // Only emptiness is checked, so a single character such as "1" is enough to enable the
        // send button.
        if (s.length() == 0) {
            activity.phoneInput
                    .setBackgroundResource(R.drawable.input_normal);
            activity.sendButton.setEnabled(false);
        } else {
            activity.phoneInput
                    .setBackgroundResource(R.drawable.input_bg_focus);
            activity.sendButton.setEnabled(true);
        }
    }

}
