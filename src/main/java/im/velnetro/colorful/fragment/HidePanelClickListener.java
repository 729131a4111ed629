/*
 * On click, closes the emotion panel if it is visible and restores the emotion button icon. Either
 * way, it then moves focus to the comment input.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.company.juncai.R;

class HidePanelClickListener implements View.OnClickListener {

    final ArticeInfoFragment articleFragment;

    HidePanelClickListener(ArticeInfoFragment articeInfoFragment) {
        articleFragment = articeInfoFragment;
    }

    @Override
    public void onClick(View v) {
        if (articleFragment.emotionPanel.getVisibility() == View.VISIBLE) {
            articleFragment.emotionButton.setImageResource(R.drawable.icon_emotion_selector);
            articleFragment.emotionPanel.setVisibility(View.GONE);
        }
        articleFragment.commentInput.requestFocus();
    }
}
