/*
 * Dismisses the given dialog on click and has no other effect on PhoneInviteActivity.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final PhoneInviteActivity activity;
    final Dialog dialog;
    CloseDialogClickListener(PhoneInviteActivity activity,Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.dismiss();
    }
}
