/*
 * Shows a channel's managers and lets the user add or demote them, with at most 10 managers.
 * onCreate loads every member with role 2 in one request. The footer row opens the normal-member
 * picker, and the picked member comes back through onActivityResult. There it joins the managers
 * list and the count hint is refreshed. The navigation button switches between edit and done. In
 * edit mode the footer is hidden, and demoteManager sends a role change to 3 for one member.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.request.ClubMemberListExecutor;
import com.velnetro.api.request.ClubMemberListRequest;
import com.velnetro.api.request.ClubRoleExecutor;
import com.velnetro.api.request.ClubRoleRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/** 设置管理员页面 */
public class ClubSettingManagerActivity extends BaseActivity2 {

    /**
     * The right navigation text itself holds the edit state; toggleEditMode compares against this
     * label.
     */
    private static String editLabel = "编辑";
    private static String doneLabel = "完成";

    private long channelId;
    private ListView memberList;
    /**
     * Filled with the current manager count, against a fixed maximum of 10.
     */
    String countHintFormat = "圈子管理员（%s/10）";
    TextView hintText;
    /**
     * Kept in step with the navigation label by toggleEditMode.
     */
    boolean editing = false;
    ManagerMemberAdapter memberAdapter;
    /**
     * The 10-manager limit in onClick is checked against this list's size.
     */
    List<ClubMember> managers = new ArrayList<ClubMember>();
    private View footView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNavigationTitle("设置管理员");
        setContentView(R.layout.activity_club_set_manager);

        hintText = (TextView) findViewById(R.id.hint);
        memberList = (ListView) findViewById(R.id.club_manager_list);

        // The footer view acts as the add-manager button and is hidden while editing.
        footView = View.inflate(this, R.layout.club_manager_foot, null);
        memberList.addFooterView(footView);
        footView.findViewById(R.id.foot_view).setOnClickListener(this);

        memberAdapter = new ManagerMemberAdapter(this);
        memberList.setAdapter(memberAdapter);
        // The key here is "cid", not the "channel_id" used by other screens.
        channelId = getIntent().getLongExtra("cid", -1);

        setNavigationRightText(editLabel);

        loadManagers();
    }

    /**
     * Lists members of the channel filtered by role 2, which is the same value demoteManager moves
     * members away from.
     */
    private void loadManagers() {
        ClubMemberListRequest request = new ClubMemberListRequest(ColorfulApplication.getToken());
        request.setChannelId(channelId);
        request.setRole(2);
        request.setPageOffset(0L); //加载全部
        // Offset 0 with page size Integer.MAX_VALUE asks for every manager in a single page.
        request.setPageSize(Integer.MAX_VALUE);
        executeRequest(new ClubMemberListExecutor(request,
                new LoadManagersCallback(this, this),
                new NetworkErrorListener(this)));
    }

    final void demoteManager(ClubMember member) {
        ClubRoleRequest request = new ClubRoleRequest(ColorfulApplication.getToken());
        request.setChannelId(channelId);
        // Role 3 is sent to demote, and role 3 is also the filter passed to the normal-member
        // picker.
        request.setRole(3);
        request.setRoleId(member.getRole().getId());
        executeRequest(new ClubRoleExecutor(request,
                new DemoteCallback(this, this,member), new NetworkErrorListener(this)));

    }

    @Override
    public void onNavigationRightClick() {
        super.onNavigationRightClick();

        toggleEditMode();
    }

    /**
     * The state is read from the label text, not from the editing flag, so both must change
     * together.
     */
    final void toggleEditMode() {
        if(editLabel.equals(getNavigationRightTextView().getText())) {
            setNavigationRightText(doneLabel);
            editing = true;
            // Hiding the add row while editing stops new managers from being added in that mode.
            footView.findViewById(R.id.foot_view).setVisibility(View.GONE);
        } else {
            setNavigationRightText(editLabel);
            editing = false;
            footView.findViewById(R.id.foot_view).setVisibility(View.VISIBLE);
        }
        // Redraws the rows so the adapter can show or hide its per-row edit controls.
        memberAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker launched with code 100 is handled.
        if(resultCode != Activity.RESULT_OK || requestCode != 100) return;

        String json = data.getStringExtra("club_role");
        ClubMember member = JsonUtil.fromJson(json, ClubMember.class);
        // Adds locally without a reload, so the count below is based on this list.
        managers.add(member);

        memberAdapter.notifyDataSetChanged();
        // For example, with 2 managers already listed, adding one gives the text 圈子管理员（3/10）.
        hintText.setText(String.format(countHintFormat, String.valueOf(managers.size())));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.foot_view:
                //添加成员页面
                if(managers.size() >= 10) {
                    CommonUtils.showToast(this, "最多只能添加10个管理员");
                    break;
                }
                // The picker is given filter 3, and its result is read back under the "club_role"
                // key.
                startActivityForResult(ClubNormalMembersActivity.createIntent(this, channelId, 3), 100);
                break;
            // Ids not handled here, such as navigation views, go to the base class.
            default:
                super.onClick(v);
        }
    }
}
