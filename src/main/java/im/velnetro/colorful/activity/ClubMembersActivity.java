/*
 * Member management for owners and managers. It reuses the paging of ClubMemberActivity with
 * ManageMemberAdapter and its own tap listener. A removal runs from showKickDialog through
 * KickMemberClickListener to kickMember, and KickMemberCallback handles the reply;
 * onMemberListChanged marks the result so ClubInfoActivity fetches the profile again.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnetro.api.base.ApiCall;
import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.request.ClubsMembersRemoveRequest;
import com.velnetro.api.response.ClubsMembersRemoveResponse;

import im.velnetro.colorful.adapter.ListBaseAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * Member management, grouped under role headings: an owner (mode 1) removes managers and members,
 * a manager (mode 2) members only. Returns RESULT_OK once someone was removed.
 */
public class ClubMembersActivity extends ClubMemberActivity {

    public static Intent createIntent(Activity activity, long channelId, int clubRole) {
        return intentFor(activity, ClubMembersActivity.class, channelId, clubRole);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has set the activity as the item listener, so this replaces
        // it.
        loadMoreListView.setOnItemClickListener(new MemberItemClickListener(this));
    }

    @Override
    ListBaseAdapter<ClubMember> createAdapter() {
        // Called from super.onCreate after clubRole is read, so the adapter gets the viewer's
        // role.
        return new ManageMemberAdapter(this, this, memberList, clubRole);
    }

    final void showKickDialog(ClubMember member, int mode) {
        // The title names the member by nickname; cancel only closes the dialog, and confirm goes
        // to KickMemberClickListener with the member.
        TextButtonsDialog dialog = new TextButtonsDialog().show(this);
        dialog.setTitle("确定将" + member.getRole().getNickname() + "移出圈子？");
        dialog.addButton("取消", new DialogCancelClickListener(this, dialog));
        dialog.addButton("确定", new KickMemberClickListener(this, member, dialog));
    }

    final void kickMember(ClubMember member) {
        ClubsMembersRemoveRequest request = new ClubsMembersRemoveRequest(ColorfulApplication.getToken());
        request.setCid(channelId);
        // The requester is always the application's current role, not the "id" extra used in
        // ClubInfoActivity.
        request.setRid(ColorfulApplication.getCurrentRole().getId());
        request.setRemoveRid(member.getRole().getId());
        executeRequest(new ApiCall<ClubsMembersRemoveResponse>(request, new KickMemberCallback(this, this, member),
                new KickMemberErrorCallback(this, this)));
    }

    final void onMemberListChanged() {
        // RESULT_OK is what ClubInfoActivity's onActivityResult waits for before fetching the
        // profile again.
        setResult(RESULT_OK);
    }
}
