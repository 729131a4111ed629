/*
 * Watches the message field on the send screen. The cursor is hidden while the field is empty and
 * shown once it has text, and a limit toast appears when the text reaches 50 characters.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * Desc: 留言编辑文本监听器
 */
class SendBirdMsgTextWatcher implements TextWatcher {

    final SendBirdMsgActivity activity;

    SendBirdMsgTextWatcher(SendBirdMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String sendBird = activity.messageEdit.getText().toString();

        if (TextUtils.isEmpty(sendBird)) {
            activity.messageEdit.setCursorVisible(false);
        } else {
            activity.messageEdit.setCursorVisible(true);
            // Only a length of exactly 50 triggers the toast, so typing from 49 to 50 shows it
            // once, while lengths above 50 stay silent.
            if (sendBird.length() == 50) {
                CommonUtils.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.msg_bird_limit));
            }
        }
    }
}
