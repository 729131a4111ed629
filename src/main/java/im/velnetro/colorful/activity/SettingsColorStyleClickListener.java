/*
 * Applies the color image style from the style dialog. It marks the color option, unchecks
 * black-and-white, sets the label, closes the dialog and records style 1.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.company.juncai.R;

/**
 * Desc: 彩色风格点击事件监听器
 */
class SettingsColorStyleClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    final ImageView colorIcon;
    final ImageView blackWhiteIcon;
    final Dialog dialog;
    SettingsColorStyleClickListener(SettingsActivity activity, ImageView ivColorRight, ImageView ivBWRight, Dialog mImageStyleDialog) {
        this.activity = activity;
        this.colorIcon = ivColorRight;
        blackWhiteIcon = ivBWRight;
        dialog = mImageStyleDialog;
    }

    @Override
    public void onClick(View v) {
        activity.setChoiceSelected(colorIcon);
        blackWhiteIcon.setImageResource(R.drawable.multi_choice_n);
        activity.imageStyleText.setText("彩色");
        dialog.dismiss();
        activity.imageStyle = 1;
        // Written to the same image_style key as the black-and-white listener, which stores 2
        // there.
        PrefsUtil.putInt("image_style", 1);
    }
}
