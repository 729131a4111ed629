/*
 * Click handler for the comment input field. If the emoji panel is open, it closes the panel and
 * restores the emoji icon; in every case it then focuses the field.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.company.juncai.R;

class EmotionToggleListener implements View.OnClickListener {
    final CommentFragment fragment;

    EmotionToggleListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.emotionPanel.getVisibility() == View.VISIBLE) {
            fragment.emotionButton.setImageResource(R.drawable.icon_emotion_selector);
            fragment.emotionPanel.setVisibility(View.GONE);
        }
        fragment.inputEdit.requestFocus();
    }
}
