/*
 * Selects the small text size. It marks the first icon, unchecks the other two, sets the label,
 * closes the dialog and writes size 1 under textsize.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.company.juncai.R;

/**
 * Desc: 文字大小点击事件处理器
 */
class SettingsSmallTextClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    final ImageView smallIcon;
    final ImageView mediumIcon;
    final ImageView largeIcon;
    final Dialog dialog;

    /**
     * Icons are expected in small, medium, large order; swapping them would mark the wrong option.
     */
    SettingsSmallTextClickListener(SettingsActivity activity, ImageView icon1, ImageView icon2, ImageView icon3, Dialog dialog) {
        this.activity = activity;
        smallIcon = icon1;
        mediumIcon = icon2;
        largeIcon = icon3;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.setChoiceSelected(smallIcon);
        mediumIcon.setImageResource(R.drawable.multi_choice_n);
        largeIcon.setImageResource(R.drawable.multi_choice_n);
        activity.textSizeText.setText("小");
        dialog.dismiss();
        activity.textSize = 1;
        PrefsUtil.putInt("textsize", 1);

    }
}
