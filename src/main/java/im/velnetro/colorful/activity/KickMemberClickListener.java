/*
 * Confirm-button listener of the kick dialog in ClubMembersActivity. It starts the kick for the
 * captured member through kickMember and then dismisses the dialog. The dialog closes right away,
 * before any result of the kick is known.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.ClubMember;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class KickMemberClickListener implements View.OnClickListener{
    final ClubMembersActivity activity;
    final ClubMember member;
    final TextButtonsDialog dialog;

    KickMemberClickListener(ClubMembersActivity activity, ClubMember member, TextButtonsDialog dialog){
        this.activity = activity;
        this.member = member;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.kickMember(member);
        dialog.dismiss();
    }
}
