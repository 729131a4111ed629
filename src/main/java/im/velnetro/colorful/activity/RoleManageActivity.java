/*
 * Lists the user's roles grouped by matching nickname, avatar path and sex, and lets the user add
 * a role. onCreate builds the adapter over roleGroups, fills the groups from the roles cached in
 * ColorfulApplication, then asks the server for the role list through callbacks built with this
 * activity. The add button reloads that list full screen. Results come back through
 * onActivityResult: request 1 closes this screen after a successful choose-interest flow, and
 * request 2 regroups the list.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.RoleListCall;
import com.velnetro.api.request.RoleListRequest;

import im.velnetro.colorful.activity.register.ChooseInterestActivity;
import im.velnetro.colorful.adapter.RoleAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleManageActivity extends BaseActivity2 {

    /**
     * Shared with roleAdapter, so groupRoles edits this list in place and then notifies the
     * adapter.
     */
    private List<List<UserRole>> roleGroups;

    private RoleAdapter roleAdapter;

    /**
     * Flat copy of the roles, filled only on the call to groupRoles that creates it.
     */
    private List<UserRole> allRoles;

    Boolean loaded=null;

    /**
     * Request code 1 tells onActivityResult that the result came from the choose-interest screen.
     */
    final void startChooseInterest() {
        Intent intent=new Intent(this,ChooseInterestActivity.class);

        intent.putExtra("extra_uid",ColorfulApplication.getUid());
        intent.putExtra("extra_first_role",false);
        intent.putExtra("extra_username",PrefsUtil.getString("login_username",""));

        startActivityForResult(intent,1);
    }

    /**
     * A null roles argument falls back to the application's cached roles.
     */
    private void groupRoles(List<UserRole> roles,String tempNickname,int tempSex,String tempAvatar) {
        if (roles == null) roles = ColorfulApplication.getUserRoles();

        boolean isInit = false;

        if (allRoles == null) {
            allRoles = new ArrayList<UserRole>();

            isInit = true;
        }

        if (roles != null) {

            // The list is cleared and rebuilt rather than replaced, because roleAdapter keeps a
            // reference to it.
            roleGroups.clear();

            Map<String, List<UserRole>> map = new HashMap<String, List<UserRole>>();

            for (int i = 0; i < roles.size(); i++) {
                UserRole role = roles.get(i);

                // Example: two roles with nickname "a", image "p.png" and sex 1 both give the key
                // "ap.png1" and share one group.
                String key = role.getNickname() + role.getImgPath()+role.getSex();//根据这三个属性分组
                if (map.containsKey(key)) {
                    List<UserRole> list = map.get(key);
                    list.add(role);
                } else {
                    List<UserRole> list = new ArrayList<UserRole>();
                    list.add(role);
                    map.put(key, list);

                    // A group is appended when its key is first seen, so groups follow the order
                    // of their first role.
                    roleGroups.add(list);
                }
            }

            // allRoles receives roles in group order, not input order.
            if (isInit) {
                for (List<UserRole> list : roleGroups) {
                    for (UserRole r : list)
                        allRoles.add(r);
                }
            }

            roleAdapter.notifyDataSetChanged();
        }
    }

    private void loadRoles(final boolean fullScreen) {
        RoleListRequest request= new RoleListRequest(ColorfulApplication.getToken());
        // fullScreen goes to both callbacks and to executeRequest.
        executeRequest(new RoleListCall(request, new RoleValidateCallback(this,this,fullScreen),new RoleManageErrorCallback(this,this,fullScreen)),fullScreen);
    }

    final void showBuyPassDialog () {
        TextButtonsDialog dialog=new TextButtonsDialog().show(this);

        dialog.setMessage("提示");
        dialog.setTitle("加入新的世界需要通行证，马上购买，开启更多世界的奇妙之旅");

        dialog.addButton("取消",new RoleManageCancelListener(this,dialog));
        dialog.addButton("去购买",new RoleManageBuyListener(this,dialog));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode==Activity.RESULT_OK) {
                    // A finished choose-interest flow is passed up to this screen's caller, and
                    // this screen closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            break;
            case 2:
                if (resultCode==Activity.RESULT_OK) {
                    // On request 2, RESULT_OK regroups from allRoles, and result code 2 also reads
                    // the name, sex (default 1) and avatar extras from data first.
                    groupRoles(allRoles,null,0,null);
                } else if (resultCode==2) {

                    String nickname = data.getStringExtra("extra_name");
                    int sex= data.getIntExtra("extra_sex", 1);
                    String avatar=data.getStringExtra("extra_avatar_url");

                    groupRoles(allRoles,nickname,sex,avatar);
                }

            break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.role_add:
                loadRoles(true);
            break;
        }

        // super.onClick runs for every view, after the add case.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_role_manage);

        setNavigationTitle("角色管理");

        String tempNickname=getIntent().getStringExtra("extra_nickname");
        int tempSex=getIntent().getIntExtra("extra_sex",1);
        String tempAvatar=getIntent().getStringExtra("extra_avatar_url");

        ListView listView= (ListView) findViewById(R.id.listView) ;
        roleGroups = new ArrayList<List<UserRole>>();

        roleAdapter=new RoleAdapter(this,roleGroups);

        listView.setAdapter(roleAdapter);
        // Cached roles are shown before the network reply arrives, and loadRoles(false) then
        // requests the server list.
        groupRoles(null,tempNickname,tempSex,tempAvatar);

        loadRoles(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RoleManagerPage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RoleManagerPage");
    }

}
