/*
 * Shows CommentFragment's emoji panel when message 0 arrives; other message codes are ignored.
 */
package im.velnetro.colorful.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 0 shows the emoji panel (sent once the keyboard has gone).
 */
class EmotionPanelHandler extends Handler {
    final CommentFragment fragment;

    EmotionPanelHandler(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The panel may be null, in which case the message does nothing.
        if (msg.what == 0 && fragment.emotionPanel != null) {
            fragment.emotionPanel.setVisibility(View.VISIBLE);
        }
    }
}
