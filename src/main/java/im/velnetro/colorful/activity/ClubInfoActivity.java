/*
 * Shows one club's profile and lets the viewer act on it according to their club role. onCreate
 * reads the club id and chat channel, wires the clicks and starts a background task for the last
 * saved profile. requestClubProfile asks the server for the profile, and showClubProfile fills the
 * views and stores the response in profile. onClick and onNavigationRightClick read the role from
 * profile. Every screen opened for a change uses REQUEST_CHANGE, and a RESULT_OK from any of them
 * fetches the profile again without a progress indicator.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.domain.Club;
import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.request.ClubsMembersApplyRequest;
import com.velnetro.api.request.ClubsProfileRequest;
import com.velnetro.api.response.ClubsMembersApplyResponse;
import com.velnetro.api.response.ClubsProfileResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.AppUtil;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

/**
 * A club's profile: logo, name, place, members, description and announcement. The bottom action
 * applies for membership or, for members, opens the club's chat; members reach the settings
 * (EditClubInfoActivity) from the title bar. Extras: "apiCid" (club id), "channel_id" (the club
 * chat) and optionally "id" (the viewing role). The profile seen last is shown first
 * (LoadCachedClubInfoTask), then refreshed.
 */
public class ClubInfoActivity extends BaseActivity2 {
    /**
     * Shared by the member, announcement and settings screens, so onActivityResult handles a
     * change from any of them the same way.
     */
    private static final int REQUEST_CHANGE = 1;
    /**
     * At most this many member avatars are drawn in the row, however many members the response
     * holds.
     */
    private static final int SHOWN_AVATARS = 5;

    SharedPreferences preferences;
    long clubId;
    TextView bottomActionText;
    ImageView bottomActionIcon;
    private String channelId;
    private ClubsProfileResponse profile;
    private ImageView logoView;
    private ImageView noticeImage;
    private TextView nameText;
    private TextView locText;
    private TextView membersText;
    private TextView descText;
    private TextView announcementText;
    private LinearLayout avatarsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_info);
        setNavigationTitle("圈子资料");
        preferences = getSharedPreferences("club_info", MODE_PRIVATE);
        // Without the extra the id is -1, and that value goes into every request and intent built
        // here.
        clubId = getIntent().getLongExtra("apiCid", -1);
        channelId = getIntent().getStringExtra("channel_id");
        // Any caller that leaves out "channel_id" still gets a chat channel, built from the club
        // id.
        if (channelId == null) {
            channelId = ChatActivity.buildClubChannelId(clubId);
        }
        logoView = (ImageView) findViewById(R.id.club_iv);
        nameText = (TextView) findViewById(R.id.club_name_tv);
        locText = (TextView) findViewById(R.id.club_loc_tv);
        membersText = (TextView) findViewById(R.id.club_members_tv);
        avatarsLayout = (LinearLayout) findViewById(R.id.club_members_ll);
        descText = (TextView) findViewById(R.id.club_desc_tv);
        announcementText = (TextView) findViewById(R.id.club_announcement_tv);
        noticeImage = (ImageView) findViewById(R.id.club_notice_iv);
        bottomActionText = (TextView) findViewById(R.id.bottom_club_action_tv);
        bottomActionIcon = (ImageView) findViewById(R.id.bottom_club_action_iv);
        findViewById(R.id.bottom_club_action).setOnClickListener(this);
        findViewById(R.id.club_members_row).setOnClickListener(this);
        announcementText.setOnClickListener(this);
        // Runs last, after every view field is set, so the task can fill the views with the saved
        // profile.
        CommonUtils.executeTask(new LoadCachedClubInfoTask(this));
    }

    /**
     * The "id" extra lets the screen act as a given role; without it the application's current
     * role is used, both for fetching the profile and for applying to join.
     */
    private long viewerRoleId() {
        return getIntent().getLongExtra("id", ColorfulApplication.getCurrentRole().getId());
    }

    /** The viewer's club role: 1 owner, 2 manager, 3 member, 0 not a member. */
    private int clubRole() {
        // Before any profile has arrived, or when the server sends no role, this counts as 0 (not
        // a member), so the join text and guards apply.
        Integer role = profile == null ? null : profile.getClub().getUseRoleClubRole();
        return role == null ? 0 : role;
    }

    /**
     * Sends club id, viewer role and token; ClubProfileCallback and ClubProfileErrorCallback
     * handle the reply. showProgress decides whether a progress indicator is shown during the
     * call.
     */
    final void requestClubProfile(boolean showProgress) {
        ClubsProfileRequest request = new ClubsProfileRequest(ColorfulApplication.getToken());
        request.setCid(clubId);
        request.setRid(viewerRoleId());
        executeRequest(new ApiCall<ClubsProfileResponse>(request, new ClubProfileCallback(this, this),
                new ClubProfileErrorCallback(this, this)), showProgress);
    }

    final void showClubProfile(ClubsProfileResponse response) {
        // Stored first because clubRole, onClick and the settings button all read the role from
        // this field.
        profile = response;
        Club club = response.getClub();
        setNavigationTitle(club.getClubName());
        nameText.setText(club.getClubName());
        locText.setText(club.getLoc());
        // The count is joined directly to the string resource, so 12 members gives "12" followed
        // by that text, with no space added.
        membersText.setText(club.getMemberNum() + getString(R.string.readly_join));
        descText.setText(club.getClubDesc());
        // An empty or null announcement shows the fixed placeholder text instead of a blank line.
        announcementText.setText(TextUtils.isEmpty(club.getAnnouncement()) ? "暂无公告" : club.getAnnouncement());
        // The logo is requested at 80×80, cropped to a circle, and shows the default club icon
        // until it loads.
        Glide.with(this).load(CommonUtils.getResizedImageUrl(club.getImgPath(), 80F, 80F)).placeholder(R.drawable.default_club_icon)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new GlideCircleTransform(this)}).into(logoView);
        // The notice image is hidden when there is no URL, so an earlier picture never stays after
        // a refresh.
        if (TextUtils.isEmpty(club.getNoticeImg())) {
            noticeImage.setVisibility(View.GONE);
        } else {
            noticeImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(club.getNoticeImg()).into(noticeImage);
        }
        // Cleared first because this method runs again for each new profile; otherwise avatars
        // would pile up.
        avatarsLayout.removeAllViews();
        if (response.getMembers() != null) {
            int size = getResources().getDimensionPixelSize(R.dimen.avatar_size_small);
            // Stops at whichever is smaller: e.g. 8 members draws 5 avatars, 3 members draws 3.
            for (int i = 0; i < response.getMembers().size() && i < SHOWN_AVATARS; i++) {
                ClubMember member = response.getMembers().get(i);
                ImageView avatar = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // The gap is a quarter of the avatar size, e.g. a 40 px avatar is followed by a 10
                // px gap.
                params.rightMargin = size / 4;
                avatarsLayout.addView(avatar, params);
                Glide.with(this).load(AppUtil.getImageUrl(member.getRole().getImgPath(), size, size)).placeholder(R.drawable.default_avatar120)
                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new GlideCircleTransform(this)}).into(avatar);
            }
        }
        // Enabled here, once a profile is shown.
        View bottomAction = findViewById(R.id.bottom_club_action);
        bottomAction.setEnabled(true);
        bottomActionIcon.setVisibility(View.VISIBLE);
        // Non-members get the apply text; members of any role (1–3) get the chat text and the "设置"
        // title button.
        if (clubRole() == 0) {
            bottomActionText.setText("申请加入");
        } else {
            bottomActionText.setText("进入群聊");
            setNavigationRightText("设置");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks before the first profile arrives do nothing, because the role and club data come
        // from profile.
        if (profile == null) {
            return;
        }
        int role = clubRole();
        switch (v.getId()) {
            case R.id.bottom_club_action:
                if (role == 0) {
                    applyToJoin();
                } else {
                    openChat();
                }
                break;
            case R.id.club_members_row:
                // Owners (1) and managers (2) get the management screen; members get the plain
                // list. Both return through REQUEST_CHANGE.
                startActivityForResult(role == 1 || role == 2 ? ClubMembersActivity.createIntent(this, clubId, role)
                        : ClubMemberActivity.createIntent(this, clubId, role), REQUEST_CHANGE);
                break;
            case R.id.club_announcement_tv:
                // Only owners and managers may edit the announcement; for others the tap does
                // nothing.
                if (role == 1 || role == 2) {
                    Intent intent = new Intent(this, WriteClubAnnouncementActivity.class);
                    intent.putExtra("apiCid", clubId);
                    intent.putExtra("content", profile.getClub().getAnnouncement());
                    startActivityForResult(intent, REQUEST_CHANGE);
                }
                break;
        }
    }

    @Override
    public void onNavigationRightClick() {
        // The same non-member check as the bottom action, so non-members cannot open the settings
        // screen.
        if (clubRole() != 0) {
            startActivityForResult(EditClubInfoActivity.createIntent(this, profile, clubRole()), REQUEST_CHANGE);
        }
    }

    private void applyToJoin() {
        ClubsMembersApplyRequest request = new ClubsMembersApplyRequest(ColorfulApplication.getToken());
        request.setCid(clubId);
        request.setRid(viewerRoleId());
        // Uses executeRequest without the progress flag, unlike requestClubProfile; the join
        // callbacks handle the reply.
        executeRequest(new ApiCall<ClubsMembersApplyResponse>(request, new JoinClubCallback(this, this),
                new JoinClubErrorCallback(this, this)));
    }

    /** Opens the club's chat (a type 3 conversation on channel_id). */
    private void openChat() {
        // The conversation is built from the shown profile and passed to ChatActivity as JSON
        // under "obj", with "from" set to 2.
        MessageConversation conversation = new MessageConversation();
        conversation.setChannelId(channelId);
        conversation.setName(profile.getClub().getClubName());
        conversation.setAvatar(profile.getClub().getImgPath());
        conversation.setType(3);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("from", 2);
        intent.putExtra("obj", JsonUtil.toJson(conversation));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any sub-screen that reports RESULT_OK triggers a fresh profile fetch, so changes such as
        // removed members or a new announcement show up.
        if (requestCode == REQUEST_CHANGE && resultCode == RESULT_OK) {
            requestClubProfile(false);
        }
    }
}
