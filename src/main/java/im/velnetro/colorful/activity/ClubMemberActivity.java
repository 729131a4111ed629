/*
 * Pages through a club's members in a list. refreshMembers fetches from offset 0, and reload
 * fetches from the current list size. The load state kept by ClubMemberListView stops a second
 * request while one is running. Subclasses override createAdapter, listedRole and onItemClick, and
 * intentFor builds the intent for each of them with the same two extras.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.request.ClubMemberListExecutor;
import com.velnetro.api.request.ClubMemberListRequest;

import im.velnetro.colorful.adapter.ListBaseAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppUtil;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.colorful.widget.Reloadable;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A club's members, 20 a page: the first page on opening, the next one each time the last row
 * shows. A tap opens the member's role page. Extras: "cid" (club id) and "club_role" (the viewer's
 * club role: 1 owner, 2 manager, 3 member). The other member screens extend this one and change
 * the adapter, the listed role and the tap.
 */
public class ClubMemberActivity extends BaseActivity2 implements AdapterView.OnItemClickListener, Reloadable {
    /**
     * Sent as the page size with every request; subclasses share it.
     */
    static final int PAGE_SIZE = 20;

    /**
     * Holds the club id from "cid" despite its name, and is sent as the request's channel id.
     */
    long channelId;
    int clubRole;
    /**
     * The adapter is built over this same list object, so the callbacks that change it make the
     * rows change too.
     */
    List<ClubMember> memberList = new ArrayList<ClubMember>();
    ListBaseAdapter<ClubMember> memberAdapter;
    ClubMemberListView loadMoreListView;

    public static Intent createIntent(Activity activity, long channelId, int clubRole) {
        return intentFor(activity, ClubMemberActivity.class, channelId, clubRole);
    }

    static Intent intentFor(Activity activity, Class<?> screen, long channelId, int clubRole) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("cid", channelId);
        intent.putExtra("club_role", clubRole);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_member);
        setNavigationTitle("圈子成员");
        channelId = getIntent().getLongExtra("cid", -1);
        // Read before createAdapter below, because ClubMembersActivity passes clubRole to its
        // adapter.
        clubRole = getIntent().getIntExtra("club_role", 3);
        loadMoreListView = (ClubMemberListView) findViewById(R.id.list_view);
        memberAdapter = createAdapter();
        loadMoreListView.setAdapter(memberAdapter);
        loadMoreListView.setOnItemClickListener(this);
        // The activity itself is the Reloadable, so reaching the last row calls reload for the
        // next page.
        loadMoreListView.setOnLastItemVisibleListener(this);
        refreshMembers();
    }

    ListBaseAdapter<ClubMember> createAdapter() {
        return new ClubMemberAdapter(this, memberList);
    }

    /** The club role whose members are listed; null lists everyone. */
    Integer listedRole() {
        return null;
    }

    final void refreshMembers() {
        // Set to Loading before the request, so a reload while the first page is on its way is
        // turned away.
        loadMoreListView.setLoadState(LoadState.Loading);
        // The first page always starts at offset 0; the refresh callbacks decide what happens to
        // rows already shown.
        executeRequest(new ClubMemberListExecutor(buildRequest(0), new RefreshMembersCallback(this, this),
                new RefreshMembersErrorCallback(this, this)));
    }

    /** Loads the next page unless one is loading or the last one came. */
    @Override
    public void reload() {
        // Any state but Idle (a page loading, or TheEnd after a short page) blocks a new request.
        if (loadMoreListView.getLoadState() != LoadState.Idle) {
            return;
        }
        loadMoreListView.setLoadState(LoadState.Loading);
        // The offset is the count already shown, e.g. after two full pages of 20 the next request
        // starts at 40.
        executeRequest(new ClubMemberListExecutor(buildRequest(memberList.size()), new LoadMembersCallback(this, this),
                new LoadMembersErrorCallback(this, this)), false);
    }

    private ClubMemberListRequest buildRequest(long offset) {
        ClubMemberListRequest request = new ClubMemberListRequest(ColorfulApplication.getToken());
        request.setChannelId(channelId);
        // A null role sends no role filter, so every member is listed.
        if (listedRole() != null) {
            request.setRole(listedRole());
        }
        request.setPageOffset(offset);
        request.setPageSize(PAGE_SIZE);
        return request;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClubMember member = (ClubMember) parent.getAdapter().getItem(position);
        // Opens the tapped member's role profile by role id; subclasses replace this.
        AppUtil.openRoleProfile(this, member.getRole().getId());
    }
}
