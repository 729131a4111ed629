/*
 * Confirm button of the phone-invite dialog, which sends the invite for the captured phone and
 * name through inviteByPhone and then dismisses the dialog.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;

class InviteConfirmClickListener implements View.OnClickListener {
    final PhoneInviteActivity activity;
    final String phone;
    final String name;
    final Dialog dialog;
    InviteConfirmClickListener(PhoneInviteActivity activity,String phone,String name,Dialog dialog){
        this.activity = activity;
        this.phone = phone;
        this.name = name;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        activity.inviteByPhone(phone, name);
        dialog.dismiss();
    }
}
