/*
 * Selects the medium text size. It unchecks the small and large icons, marks the middle one, sets
 * the label, closes the dialog and stores size 2 under textsize.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.company.juncai.R;

/**
 * Desc: 文字大小点击事件处理
 */
class SettingsMediumTextClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    final ImageView smallIcon;
    final ImageView mediumIcon;
    final ImageView largeIcon;
    final Dialog dialog;
    /**
     * Icons are expected in small, medium, large order; the second one is the icon marked
     * selected.
     */
    SettingsMediumTextClickListener(SettingsActivity activity, ImageView icon1, ImageView icon2, ImageView icon3, Dialog dialog) {
         this.activity = activity;
        smallIcon = icon1;
         mediumIcon = icon2;
        largeIcon = icon3;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        smallIcon.setImageResource(R.drawable.multi_choice_n);
        activity.setChoiceSelected(mediumIcon);
        largeIcon.setImageResource(R.drawable.multi_choice_n);
        activity.textSizeText.setText("中");
        dialog.dismiss();
        activity.textSize = 2;
        PrefsUtil.putInt("textsize", 2);
    }
}
