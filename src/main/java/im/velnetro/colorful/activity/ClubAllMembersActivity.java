/*
 * Extends the club member list with a silence flow. onItemClick screens the tapped member,
 * remembers it in chosen and opens ForbidTimeActivity. onActivityResult then pairs that member
 * with the returned duration. A cancelled duration pick leaves this screen open for another
 * choice.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.ClubMember;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;

/**
 * Picks the member to silence, then the duration (ForbidTimeActivity, which sends the silence).
 * Returns the member as JSON under "club_json" and the duration in ms under "extra_time". Only
 * members ranked below the viewer ("club_role") can be picked.
 */
public class ClubAllMembersActivity extends ClubMemberActivity {
    private static final int REQUEST_TIME = 101;
    /**
     * Kept between onItemClick and the result, because the duration screen returns only the time.
     */
    private ClubMember chosen;

    public static Intent createIntent(Activity activity, long channelId, int clubRole) {
        return intentFor(activity, ClubAllMembersActivity.class, channelId, clubRole);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("选择禁言成员");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClubMember member = (ClubMember) parent.getAdapter().getItem(position);
        if (member.getRole().getId().longValue() == ColorfulApplication.getCurrentRole().getId().longValue()) {
            CommonUtils.showToast(this, "不能给自己禁言");
        } else if (member.getClubRole().intValue() <= clubRole) {
            CommonUtils.showToast(this, member.getRole().getNickname() + "是管理员，你没有权限对他禁言");
        } else {
            chosen = member;
            startActivityForResult(ForbidTimeActivity.createIntent(this, channelId, member.getRole().getId()), REQUEST_TIME);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK) {
            Intent result = new Intent();
            result.putExtra("club_json", JsonUtil.toJson(chosen));
            // -1 when the duration screen returns no time.
            result.putExtra("extra_time", data.getLongExtra("extra_time", -1));
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
