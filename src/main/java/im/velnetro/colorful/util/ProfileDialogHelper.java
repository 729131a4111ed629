/*
 * Builds and shows a modal card with a nickname, a sex icon and a circle-cropped avatar that Glide
 * loads, plus two buttons: one closes the card, and the other closes it and opens a role page. The
 * page button always uses the application's current role id, not any of the arguments.
 */
package im.velnetro.colorful.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

/** The current role's card: avatar, nickname and sex, with a way to its personal page. */
public class ProfileDialogHelper {

    /**
     * A sex of 1 picks the male icon. Any other value, null included, picks the female one.
     */
    public static void show(final Activity activity, String nickname, Integer sex, String imgPath) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_information);
        ((TextView) dialog.findViewById(R.id.profile_name)).setText(nickname);
        ((ImageView) dialog.findViewById(R.id.profile_sex)).setImageResource(
                sex != null && sex == 1 ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);
        // The avatar is requested at 80x80 through CommonUtils.getResizedImageUrl, and
        // default_avatar144 shows until it arrives.
        Glide.with(activity).load(CommonUtils.getResizedImageUrl(imgPath, 80, 80)).placeholder(R.drawable.default_avatar144)
                .transform(new GlideCircleTransform(activity)).into((ImageView) dialog.findViewById(R.id.profile_avatar));
        dialog.findViewById(R.id.profile_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is dismissed before the role page starts, so it is gone when the user
                // comes back.
                dialog.dismiss();
                CommonUtils.openRolePage(activity, ColorfulApplication.getCurrentRole().getId());
            }
        });
        dialog.findViewById(R.id.profile_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Besides the close button and Back, a tap outside the card also dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
