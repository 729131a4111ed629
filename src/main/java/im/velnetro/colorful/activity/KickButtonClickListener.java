/*
 * Click listener that ManageMemberAdapter sets on each row's kick button. It asks the adapter's
 * activity to show the kick dialog for that member. The adapter's mode is read at click time, not
 * when the listener is created.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.ClubMember;

class KickButtonClickListener implements View.OnClickListener {
    final ManageMemberAdapter adapter;
    final ClubMember member;

    KickButtonClickListener(ManageMemberAdapter adapter, ClubMember member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showKickDialog(member, adapter.mode);
    }
}
