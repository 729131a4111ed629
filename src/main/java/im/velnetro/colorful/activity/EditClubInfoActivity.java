/*
 * Settings hub for one club. onCreate rebuilds the ClubsProfileResponse from the JSON extra
 * written by createIntent, shows the description and announcement, and registers the activity as
 * click listener on five rows. Rows are hidden by role: the managers row shows only for role 1,
 * and the forbid row for roles 1 and 2. Clicks open the edit, manager, forbid or invite screens.
 * The two edit screens return text through onActivityResult, which updates the shown text and sets
 * this screen's own result to RESULT_OK.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnetro.api.domain.Club;
import com.velnetro.api.response.ClubsProfileResponse;

import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;

/**
 * A club's settings for its members (extras "profile", the ClubsProfileResponse as JSON, and
 * "club_role"): the description and the announcement (owner and managers edit them), managers
 * (owner), silences (owner and managers) and inviting contacts. Returns RESULT_OK after a change.
 */
public class EditClubInfoActivity extends BaseActivity2 {
    /**
     * Request codes that tell onActivityResult which text view to update.
     */
    private static final int REQUEST_DESC = 1;
    private static final int REQUEST_ANNOUNCEMENT = 2;

    private ClubsProfileResponse profile;
    private Club club;
    private int clubRole;
    private TextView descText;
    private TextView announcementText;

    /**
     * The profile travels as JSON text and is parsed back in onCreate. The role is an int checked
     * against 1 and 2 by isManager and the row visibility.
     */
    public static Intent createIntent(Activity activity, ClubsProfileResponse profile, int clubRole) {
        Intent intent = new Intent(activity, EditClubInfoActivity.class);
        intent.putExtra("profile", JsonUtil.toJson(profile));
        intent.putExtra("club_role", clubRole);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_club_info);
        setNavigationTitle("圈子设置");
        profile = JsonUtil.fromJson(getIntent().getStringExtra("profile"), ClubsProfileResponse.class);
        club = profile.getClub();
        // A missing club_role falls back to 3, which passes neither role check. The managers and
        // forbid rows then stay hidden and both edit rows do nothing.
        clubRole = getIntent().getIntExtra("club_role", 3);
        descText = (TextView) findViewById(R.id.club_desc_tv);
        descText.setText(club.getClubDesc());
        announcementText = (TextView) findViewById(R.id.club_announcement_tv);
        announcementText.setText(club.getAnnouncement());
        for (int id : new int[]{R.id.edit_club_desc, R.id.edit_club_announcement, R.id.edit_club_managers,
                R.id.edit_club_forbid, R.id.edit_club_invite}) {
            // All five rows route to onClick below; rows set to GONE keep the listener but cannot
            // be tapped.
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.edit_club_managers).setVisibility(clubRole == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.edit_club_forbid).setVisibility(isManager() ? View.VISIBLE : View.GONE);
    }

    private boolean isManager() {
        return clubRole == 1 || clubRole == 2;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        long cid = club.getId();
        switch (v.getId()) {
            case R.id.edit_club_desc:
                // Members without role 1 or 2 can tap the row, but nothing opens.
                if (isManager()) {
                    Intent desc = new Intent(this, EditClubDescActivity.class);
                    desc.putExtra("apiCid", cid);
                    // The text currently shown is passed, so after an earlier edit the editor
                    // starts from the updated text rather than the profile's.
                    desc.putExtra("club_desc", descText.getText().toString());
                    startActivityForResult(desc, REQUEST_DESC);
                }
                break;
            case R.id.edit_club_announcement:
                if (isManager()) {
                    Intent announcement = new Intent(this, PublishClubActivity.class);
                    announcement.putExtra("apiCid", cid);
                    announcement.putExtra("club_ANN", announcementText.getText().toString());
                    startActivityForResult(announcement, REQUEST_ANNOUNCEMENT);
                }
                break;
            case R.id.edit_club_managers:
                Intent managers = new Intent(this, ClubSettingManagerActivity.class);
                managers.putExtra("cid", cid);
                managers.putExtra("club_role", clubRole);
                startActivity(managers);
                break;
            case R.id.edit_club_forbid:
                // No role check here; only the row's visibility, set in onCreate, controls access.
                startActivity(ClubSettingForbidActivity.createIntent(this, cid, clubRole));
                break;
            case R.id.edit_club_invite:
                Intent invite = new Intent(this, ContactsChooseActivity.class);
                invite.putExtra("from", 5);
                invite.putExtra("apiCid", cid);
                // The member ids are copied into a new ArrayList, or an empty one when the profile
                // has none, so the extra is never null.
                invite.putExtra("club_id", profile.getMemberIds() == null ? new ArrayList<Long>()
                        : new ArrayList<Long>(profile.getMemberIds()));
                startActivity(invite);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit changes nothing and leaves this screen's result unset.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_DESC) {
            descText.setText(data.getStringExtra("club_desc"));
        } else if (requestCode == REQUEST_ANNOUNCEMENT) {
            announcementText.setText(data.getStringExtra("club_ANN"));
        }
        // Any accepted edit sets this screen's result to RESULT_OK, so its caller sees that
        // something changed.
        setResult(RESULT_OK);
    }
}
