/*
 * Applies the black-and-white image style from the style dialog. It unchecks the color option,
 * marks black-and-white, sets the label, closes the dialog and stores style 2.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.company.juncai.R;

/**
 * Desc: 选择黑白风格点击事件监听器
 */
class SettingsBlackWhiteClickListener implements View.OnClickListener {

    final SettingsActivity activity;
    final ImageView colorIcon;
    final ImageView blackWhiteIcon;
    final Dialog dialog;
    SettingsBlackWhiteClickListener(SettingsActivity activity, ImageView ivColorRight, ImageView ivBWRight, Dialog dialog) {
        this.activity = activity;
        colorIcon = ivColorRight;
        blackWhiteIcon = ivBWRight;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        colorIcon.setImageResource(R.drawable.multi_choice_n);
        activity.setChoiceSelected(blackWhiteIcon);
        activity.imageStyleText.setText("黑白");
        dialog.dismiss();
        // Style 2 goes to the same image_style key where the color-style listener writes 1.
        activity.imageStyle = 2;
        PrefsUtil.putInt("image_style", 2);

    }
}
