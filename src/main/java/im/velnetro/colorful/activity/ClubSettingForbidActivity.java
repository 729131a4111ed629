/*
 * Lets an operator silence everyone in a channel or individual members, and lists who is silenced.
 * onCreate restores the all-silence switch from local preferences, then fetches the silenced list
 * from the server. Tapping the switch sends an add or delete request depending on its current
 * selected state. Picking a member returns through onActivityResult, which inserts the member into
 * the adapter. forbidMember lifts one member's silence after checking self and rank. The request
 * callbacks receive this activity and change its adapter, switch and hint.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.domain.SilenceMember;
import com.velnetro.api.request.SilenceAddExecutor;
import com.velnetro.api.request.SilenceAddRequest;
import com.velnetro.api.request.SilenceDeleteExecutor;
import com.velnetro.api.request.SilenceDeleteRequest;
import com.velnetro.api.request.SilenceGetExecutor;
import com.velnetro.api.request.SilenceGetRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.company.juncai.R;

/** 设置群内禁言页面 */
public class ClubSettingForbidActivity extends BaseActivity2 {
    private ImageView forbidSwitch;//设置全员禁言时的开关控件

    private long channelId;//圈子id
    private int clubRole;//圈主，圈子管理员

    /**
     * Holds the SilenceMember rows. onActivityResult edits its item list directly, so the list
     * must be non-null before items are removed there.
     */
    ForbidMemberAdapter memberAdapter;
    /**
     * Editor for the same "clubsettingforbidactivity" preferences file that onCreate reads the
     * "all_forbid" flag from.
     */
    SharedPreferences.Editor editor;
    /**
     * Header hint row. onActivityResult makes it visible once a member has been added.
     */
    View hintView;
    /**
     * super runs first so clicks on shared navigation views still reach the base class; unmatched
     * ids fall through the switch.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_all_forbid:
                //设置全员禁言
                if (forbidSwitch.isSelected()) {
                    // The switch's selected state mirrors whether all-silence is on, so a selected
                    // switch means the tap turns it off.
                    disableAllForbid();
                } else {
                    enableAllForbid();
                }
                break;
            // Request code 100 must match the check in onActivityResult, or the picked member is
            // never added.
            case R.id.ll_one_forbid:
                //选择禁言成员
                startActivityForResult(ClubAllMembersActivity.createIntent(this, channelId, clubRole), 100);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNavigationTitle("设置群内禁言");
        setContentView(R.layout.activity_club_forbid_chat);

        // The editor is opened here so it exists before any request callback can run.
        SharedPreferences pref = getSharedPreferences("clubsettingforbidactivity", MODE_PRIVATE);
        editor = pref.edit();

        ListView list = (ListView) findViewById(R.id.list_view);
        View head = getLayoutInflater().inflate(R.layout.activity_club_forbid_chat_head, null);
        // The header is added before setAdapter; older ListView versions reject headers added
        // after an adapter is set.
        list.addHeaderView(head);
        // A missing extra leaves -1, which is still sent as the content id in every request below.
        channelId = getIntent().getLongExtra("channel_id", -1);
        clubRole = getIntent().getIntExtra("club_role", -1);

        forbidSwitch = (ImageView) head.findViewById(R.id.iv_forbid_chat);
        hintView = head.findViewById(R.id.forbid_user_hint);
        head.findViewById(R.id.ll_all_forbid).setOnClickListener(this);
        head.findViewById(R.id.ll_one_forbid).setOnClickListener(this);

        // Starts with no items; the load callback fills it.
        memberAdapter = new ForbidMemberAdapter(this, this,null);
        list.setAdapter(memberAdapter);

        // The switch shows the last stored value at once; "false" is used on first run.
        setAllForbidChecked(pref.getBoolean("all_forbid", false));

        loadForbidMembers();
    }

    private void loadForbidMembers() {
        SilenceGetRequest request = new SilenceGetRequest(ColorfulApplication.getToken());
        request.setContentId(channelId);
        executeRequest(new SilenceGetExecutor(request,
                new ForbidLoadCallback(this, this),
                new ForbidErrorCallback(this, this)));
    }

    /**
     * No modify id is set, unlike forbidMember, so the delete applies to the channel-wide silence.
     */
    private void disableAllForbid() {
        SilenceDeleteRequest request = new SilenceDeleteRequest(ColorfulApplication.getToken());
        request.setContentId(channelId);
        executeRequest(new SilenceDeleteExecutor(request,
                new ForbidRemoveCallback(this, this),
                new NetworkErrorListener(this)));
    }

    /**
     * Both the selected flag and the image are set together, because onClick decides by the
     * selected flag alone.
     */
    void setAllForbidChecked(boolean forbid) {
        forbidSwitch.setSelected(forbid);
        forbidSwitch.setImageResource(forbid ? R.drawable.switch_open : R.drawable.switch_close);
    }

    private void enableAllForbid() {
        SilenceAddRequest request = new SilenceAddRequest(ColorfulApplication.getToken());
        request.setContentId(channelId);
        executeRequest(new SilenceAddExecutor(request,
                new ForbidAddCallback(this, this), new NetworkErrorListener(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the member picker (code 100) that ended with RESULT_OK are handled; a
        // cancelled picker changes nothing.
        if(resultCode == Activity.RESULT_OK && requestCode == 100){
            String member = data.getStringExtra("club_json");
            // -1 is used when the picker sent no duration, and it is copied into both wait and
            // remain time.
            long waitTime = data.getLongExtra("extra_time",-1);
            ClubMember c = JsonUtil.fromJson(member, ClubMember.class);
            SilenceMember silenceMember = new SilenceMember();
            silenceMember.setRole(c.getRole());
            silenceMember.setWaitTime(waitTime);
            // The open time is the local clock now, and the remain time starts equal to the full
            // wait time.
            silenceMember.setOpenTime(System.currentTimeMillis());
            silenceMember.setRemainTime(waitTime);
            silenceMember.setClubRole(c.getClubRole());
            // An existing row for the same role id is removed first, so picking an
            // already-silenced member replaces the old row instead of adding a second one.
            if(memberAdapter.getItems() != null){
                // Removing inside the for-each is followed at once by break, so iteration never
                // continues over the changed list.
                for (SilenceMember m: memberAdapter.getItems()){
                    if(m.getRole().getId().longValue()==silenceMember.getRole().getId().longValue()){
                        memberAdapter.getItems().remove(m);
                        break;
                    }
                }
            }
            hintView.setVisibility(View.VISIBLE);
            memberAdapter.addItem(silenceMember);
            memberAdapter.notifyDataSetChanged();
        }
    }

    /** 解除成员禁言 */
    void forbidMember(SilenceMember member) {
        // A user cannot lift their own silence; the check compares role ids as long values.
        if (member.getRole().getId().longValue() == ColorfulApplication.getCurrentRole().getId().longValue()) {
            CommonUtils.showToast(this, "不能给自己解禁");
            return;
        }
        // A smaller or equal club role value is refused. For example, a caller with role 2 cannot
        // unsilence a member with role 2, but can unsilence one with role 3.
        if (member.getClubRole().intValue() <= clubRole) {
            CommonUtils.showToast(this, member.getRole().getNickname() + "是管理员，你没有权限对他解禁");
            return;
        }

        SilenceDeleteRequest request = new SilenceDeleteRequest(ColorfulApplication.getToken());
        request.setContentId(channelId);
        // The modify id limits the delete to this one member; RemoveSilenceCallback gets the
        // member so it can update that row.
        request.setModifyRid(member.getRole().getId());
        executeRequest(new SilenceDeleteExecutor(request,
                new RemoveSilenceCallback(this, this,member), new NetworkErrorListener(this)));
    }

    /**
     * The extra keys here match the ones onCreate reads.
     */
    public static Intent createIntent(Activity activity, long channelId, int clubRole) {
        Intent intent = new Intent(activity, ClubSettingForbidActivity.class);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("club_role", clubRole);
        return intent;
    }
}
