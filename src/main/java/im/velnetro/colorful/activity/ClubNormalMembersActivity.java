/*
 * Lists members of one club role for picking a new manager. A tap sends a role-change request that
 * sets the tapped member's role to 2, and AddMemberCallback handles the reply.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.request.ClubRoleExecutor;
import com.velnetro.api.request.ClubRoleRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;

/**
 * Lists the members of one club role (the "club_role" extra, 3 for plain members); a tap makes
 * that member a manager and returns the member as JSON under "club_role" (AddMemberCallback).
 */
public class ClubNormalMembersActivity extends ClubMemberActivity {

    public static Intent createIntent(Activity activity, long channelId, int role) {
        return intentFor(activity, ClubNormalMembersActivity.class, channelId, role);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("添加管理员");
    }

    @Override
    Integer listedRole() {
        // The "club_role" extra is used as the role to list, not as the viewer's role, and becomes
        // the request's role filter.
        return clubRole;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClubMember member = (ClubMember) parent.getAdapter().getItem(position);
        ClubRoleRequest request = new ClubRoleRequest(ColorfulApplication.getToken());
        request.setChannelId(channelId);
        // Role 2 is the manager role, as numbered in ClubInfoActivity.clubRole.
        request.setRole(2);
        request.setRoleId(member.getRole().getId());
        // Errors go to the general NetworkErrorListener; there is no handler for this screen
        // alone.
        executeRequest(new ClubRoleExecutor(request, new AddMemberCallback(this, this, member),
                new NetworkErrorListener(this)));
    }
}
