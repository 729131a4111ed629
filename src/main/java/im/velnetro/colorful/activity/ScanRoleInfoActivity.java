/*
 * Shows the profile of a role read from a QR scan and offers one action for it. onCreate takes a
 * JSON string from the "data" extra, and bindRoleInfo parses it into roleScanInfo, fills the views
 * and picks the button label and listener from the friend type. Those listener classes call back
 * into the package-private methods here. sendFriendRequest posts a friend application, enterWorld
 * either checks the role list first or goes straight to joinWorld, and showPassRequiredDialog
 * offers a purchase. openRoleImage switches the current role, shows a transition image or video,
 * then finishes.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.google.gson.Gson;
import com.velnetro.api.domain.RoleScanInfo;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.FriendsApplyCall;
import com.velnetro.api.request.FriendsApplyRequest;
import com.velnetro.api.request.RoleListCall;
import com.velnetro.api.request.RoleListRequest;
import com.velnetro.api.request.UserRoleCall;
import com.velnetro.api.request.UserRoleRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.company.juncai.R;

import java.io.File;

public class ScanRoleInfoActivity extends BaseActivity {

    private TextView nicknameView;
    private TextView worldView;
    private TextView signView;
    private ImageView headImageView;
    private Button actionButton;
    private TextView hintView;
    AsyncTask<Object, Object, Object> requestTask;
    /**
     * Parsed once in bindRoleInfo; it is package-private, so other classes in this package can
     * read the scanned data.
     */
    RoleScanInfo roleScanInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sacn_role_info);
        setNavigationTitle("详细资料");
        nicknameView = (TextView) findViewById(R.id.name);
        worldView = (TextView) findViewById(R.id.world);
        signView = (TextView) findViewById(R.id.sign_result);
        headImageView = (ImageView) findViewById(R.id.head_img);
        actionButton = (Button) findViewById(R.id.action);
        hintView = (TextView) findViewById(R.id.hint);
        // The extra carries the scanned role as JSON in the shape of RoleScanInfo.
        String roleInfo = getIntent().getStringExtra("data");

        // A missing or empty extra ends the screen before parsing, so bindRoleInfo never receives
        // null input.
        if (TextUtils.isEmpty(roleInfo)) {
            CommonUtils.showToast(this, "数据加载失败");
            finish();
            return;
        }
        bindRoleInfo(roleInfo);
    }

    private void bindRoleInfo(String roleInfo) {
        roleScanInfo = new Gson().fromJson(roleInfo, RoleScanInfo.class);
        nicknameView.setText(roleScanInfo.getNickname());
        if(TextUtils.isEmpty(roleScanInfo.getSignature())) {
            signView.setText("暂无签名");
        }else {
            signView.setText(roleScanInfo.getSignature());
        }
        worldView.setText("来自 “" + roleScanInfo.getInterestName() + "” 世界的人物");
        // Sex 1 selects one pronoun and any other value selects the other; the pronoun is used
        // only in the friend type 4 hint text.
        String pronoun = roleScanInfo.getSex() == 1 ? "他" : "她";
        // Requests the avatar resized to 60 by 60, cropped to fill and clipped to a circle, with
        // the default circle head shown while it loads.
        Glide.with(this)
                .load(CommonUtils.getResizedImageUrl(roleScanInfo.getImgPath(), 60.0F, 60.0F))
                .placeholder(R.drawable.default_circle_head_image).centerCrop()
                .bitmapTransform(new Transformation[]{new GlideCircleTransform(this)}).into(headImageView);
        // Types 1 and 5 share the add-friend label and types 2 and 3 share the send-message label,
        // but each type has its own listener. Type 4 also reveals the hint view. Any other value
        // leaves the button as the layout defines it.
        switch (roleScanInfo.getFriendType()) {
            case 1:
                setActionButton("加好友", new RoleInfoVerifyClickListener(this));
                break;
            case 2:
                setActionButton("发消息", new RoleInfoChatClickListener(this));
                break;
            case 3:
                setActionButton("发消息", new ScanRoleStartChatListener(this));
                break;
            case 4:
                hintView.setVisibility(View.VISIBLE);
                hintView.setText("你必须加入 ”" + roleScanInfo.getInterestName() + "” 世界才能添加" + pronoun + "为你的好友，加入世界后自动发送好友申请");
                setActionButton("加入 ”" + roleScanInfo.getInterestName() + "“世界并加好友", new ScanRoleInviteListener(this));
                break;
            case 5:
                setActionButton("加好友", new ScanRoleVerifyListener(this));
                break;
        }
    }

    private void setActionButton(String title, View.OnClickListener onClickListener) {
        actionButton.setText(title);
        actionButton.setOnClickListener(onClickListener);
    }

    /**
     * Sends a friend application to roleId with a greeting built from nickname. interestId becomes
     * the request's interest parameter, while the boolean viaInterest goes only to
     * FriendApplyCallback along with the reply.
     */
    final void sendFriendRequest(long roleId, String nickname, long interestId, boolean viaInterest) {
        FriendsApplyRequest friendsApplyRequest = new FriendsApplyRequest(ColorfulApplication.getToken());
        friendsApplyRequest.setTargetId(roleId);
        friendsApplyRequest.setMessage("我是" + nickname);
        friendsApplyRequest.setViaInterest(ColorfulApplication.getInterestParam(interestId));
        FriendsApplyCall friendsApplyCall = new FriendsApplyCall(friendsApplyRequest, new FriendApplyCallback(ScanRoleInfoActivity.this, this, viaInterest), new FriendApplyErrorCallback(this, this));
        executeRequest(friendsApplyCall);
    }

    /**
     * Builds a local file path from the last segment of the interest's Android switch path. For
     * example, resPath "a/b/x.png" with media type 1 gives rolesChangeImageDir + "x.png", and type
     * 2 uses the video directory instead. If that file exists, the role is switched and the file
     * is opened; otherwise the role is still switched and a bundled raw resource is opened. Every
     * path finishes this activity.
     */
    void openRoleImage(UserRole userRole) {
        // Defaults to the image type when the role has no interest.
        int cartoonMediaType = 1;
        String path = null, resPath = null;
        if (userRole.getInterest() != null) {
            cartoonMediaType = userRole.getInterest().getAndroidSwitchType();
            resPath = userRole.getInterest().getSwitchAndroid();
        }
        // A null path, or one without a slash, goes straight to the bundled resource below.
        if (resPath != null && resPath.contains("/")) {
            int lastIndex = resPath.lastIndexOf("/");
            if (cartoonMediaType == 1) {
                path = StoragePaths.rolesChangeImageDir + resPath.substring(lastIndex + 1);
            } else if (cartoonMediaType == 2) {
                path = StoragePaths.rolesChangeVideoDir + resPath.substring(lastIndex + 1);
            }
            // Runs whenever the path has a slash, even when the file turns out to be missing or
            // the media type is neither 1 nor 2.
            removeAllActivityExceptTopOne();
            if (path != null && new File(path).exists()) {
                ColorfulApplication.switchRole(userRole, true);
                if (cartoonMediaType == 1) {
                    Intent intent = new Intent(this, TransitionImageActivity.class);
                    intent.putExtra("extra_image_path", path);
                    // Request code 3 matches the code passed to openImage in the other branches.
                    startActivityForResult(intent, 3);
                    finish();
                } else {
                    CommonUtils.openImage(this, path, true, true, 3);
                    finish();
                }
                return;
            }
        }
        ColorfulApplication.switchRole(userRole, true);
        CommonUtils.openImage(this, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.role_qr_default), true, true, 3);
        finish();
    }

    /**
     * When iid is 0 or interestType is 1, the user's role list is fetched first, and
     * ScanRoleValidateCallback receives iid, roleId and interestAndroid with the reply. Any other
     * case joins the world at once.
     */
    final void enterWorld(long iid, String interest, int interestType, long roleId, String interestAndroid) {
        if(iid == 0|| interestType == 1){
            showProgress();
            RoleListRequest roleListRequest = new RoleListRequest(ColorfulApplication.getToken());
            executeRequest(new RoleListCall(roleListRequest, new ScanRoleValidateCallback(this, this, iid, roleId,interestAndroid), new RoleValidateErrorCallback(this, this)));
        }else {
            joinWorld(iid, roleId, interestAndroid);
        }
    }

    private void sendJoinRequest(final long iid, final long roleId, final String interestAndroid) {
        // Requires a current role: its nickname, sex, image path and uid are copied into the new
        // role request for the target world.
        String nickname = ColorfulApplication.getCurrentRole().getNickname();
        int sex = ColorfulApplication.getCurrentRole().getSex();
        String imgPath = ColorfulApplication.getCurrentRole().getImgPath();
        long uid = ColorfulApplication.getCurrentRole().getUid();
        UserRoleRequest userRoleRequest = new UserRoleRequest(ColorfulApplication.getToken());
        userRoleRequest.setDeviceId(CommonUtils.getDeviceId());
        // The world is sent as the interest id. roleId goes only to the join callback.
        userRoleRequest.setInterestId("" + iid);
        userRoleRequest.setNickname(nickname);
        userRoleRequest.setSex(sex);
        userRoleRequest.setImgPath(imgPath);
        userRoleRequest.setUid(uid);
        // RoleJoinCallback receives the false flag, the image path, roleId, interestAndroid and
        // iid along with the reply.
        UserRoleCall userRoleCall = new UserRoleCall(userRoleRequest, new RoleJoinCallback(this, this, false, imgPath, roleId, interestAndroid, iid), new RoleInfoErrorCallback(this, this));
        executeRequest(userRoleCall);
    }

    /**
     * Package-private entry to sendJoinRequest; enterWorld calls it when no role list check is
     * needed.
     */
    final void joinWorld(long iid, long roleId, String interestAndroid) {
        sendJoinRequest(iid, roleId, interestAndroid);
    }

    /**
     * Shows a two-button prompt about needing a pass. The cancel listener and the buy listener
     * each receive the dialog instance, and the buttons appear in the order they are added.
     */
    final void showPassRequiredDialog() {
        final TextButtonsDialog textButtonsDialog = new TextButtonsDialog().show(this);
        textButtonsDialog.setMessage("提示");
        textButtonsDialog.setTitle("加入新的世界需要通行证，马上购买，开启更多世界的奇妙之旅");
        textButtonsDialog.addButton("稍后再说", new RoleInfoCancelListener(this, textButtonsDialog));
        textButtonsDialog.addButton("去购买", new RoleInfoBuyListener(this, textButtonsDialog));
    }
}
