/*
 * Selects the large text size in the size dialog. It unchecks the first two icons, marks the
 * third, sets the label, closes the dialog and stores size 3.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.company.juncai.R;

/**
 * Desc:	设置文字大小事件监听器
 */
class SettingsLargeTextClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    final ImageView smallIcon;
    final ImageView largeIcon;
    final ImageView chosenIcon;
    final Dialog dialog;
    SettingsLargeTextClickListener(SettingsActivity activity, ImageView ivTextSmallRight, ImageView ivTextMiddleRight, ImageView ivTextLargeRight, Dialog mTextSizeDialog) {
        this.activity = activity;
        this.smallIcon = ivTextSmallRight;
        // largeIcon holds the ivTextMiddleRight argument and is unchecked on click; chosenIcon
        // holds the ivTextLargeRight icon that gets marked.
        largeIcon = ivTextMiddleRight;
        chosenIcon = ivTextLargeRight;
        dialog = mTextSizeDialog;
    }

    @Override
    public void onClick(View v) {
        smallIcon.setImageResource(R.drawable.multi_choice_n);
        largeIcon.setImageResource(R.drawable.multi_choice_n);
        activity.setChoiceSelected(chosenIcon);
        activity.textSizeText.setText("大");
        dialog.dismiss();
        activity.textSize = 3;
        // Sizes are 1 small, 2 medium and 3 large under the textsize key, matching the other two
        // size listeners.
        PrefsUtil.putInt("textsize", 3);
    }
}
