/*
 * Opens the role profile of the tapped member in ClubMembersActivity. The item is read from the
 * list's current adapter rather than a stored list, so that adapter must hold ClubMember items.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.ClubMember;

import im.velnetro.colorful.util.AppUtil;

/**
 * 圈子成员页面成员条目点击时的 Listener
 */
class MemberItemClickListener implements AdapterView.OnItemClickListener{
    final ClubMembersActivity activity;

    MemberItemClickListener(ClubMembersActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClubMember member = (ClubMember) parent.getAdapter().getItem(position);
        AppUtil.openRoleProfile(activity, member.getRole().getId());
    }
}
