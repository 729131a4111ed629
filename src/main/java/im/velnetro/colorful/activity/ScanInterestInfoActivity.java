/*
 * Shows an interest (world) decoded from the JSON "data" extra and lets the user join or enter it.
 * bindInterest fills the views and sets up the action button according to whether the user already
 * has a role in that interest. The button listeners call back into openInterest, createRole or
 * enterWorld. Joining creates a role that copies the current role's nickname, sex, avatar and uid.
 * Entering switches the current role and opens a local transition image or video, falling back to
 * a bundled scene image.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velnetro.api.domain.Interest;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.RoleListCall;
import com.velnetro.api.request.RoleListRequest;
import com.velnetro.api.request.UserRoleCall;
import com.velnetro.api.request.UserRoleRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.io.File;

public class ScanInterestInfoActivity extends BaseActivity2 {

    private ImageView headImage;

    private TextView  nameText;

    private TextView  introText;

    private Button    actionButton;


	/**
	 * Offers "later" or "buy", and both listeners receive the dialog.
	 */
	final void showBuyPassDialog() {
        TextButtonsDialog dialog=new TextButtonsDialog().show(this);

        dialog.setMessage("提示");
        dialog.setTitle("加入新的世界需要通行证，马上购买，开启更多世界的奇妙之旅");

        dialog.addButton("稍后再说",new InterestCancelListener(this,dialog));
        dialog.addButton("去购买",new InterestBuyListener(this,dialog));
    }

    AsyncTask<Object, Object, Object> loadTask;

    private void enterInterestById(long interestId) {
        createRole(interestId);
    }

	final void openInterest(long interestId,String switchAndroid,int switchAndroidType) {
        // An id of 0 or switch type 1 first fetches the role list, checked by a callback holding
        // this interest id. Any other case creates a role right away.
        if (interestId == 0 || switchAndroidType == 1) {
            showProgress();
            RoleListRequest request = new RoleListRequest(ColorfulApplication.getToken());
            executeRequest(new RoleListCall(request, new InterestValidateCallback(this, this, interestId), new InterestInfoErrorCallback(this, this)));
        } else {
            enterInterestById(interestId);
        }
    }

    void enterWorld(UserRole role) {
        // A role without an interest keeps type 1 and no switch path, which leads straight to the
        // bundled image below.
        int switchAndroidType=1;
        String switchAndroid=null;
        if (role.getInterest()!=null) {
            switchAndroidType= role.getInterest().getAndroidSwitchType();
            switchAndroid=role.getInterest().getSwitchAndroid();
        }
        boolean path = false;
        if (switchAndroid!=null&&switchAndroid.contains("/")) {
            int start = switchAndroid.lastIndexOf("/");
            String localpath = null;

            // Example: "a/b/c.jpg" with type 1 gives rolesChangeImageDir + "c.jpg", type 2 uses
            // the video directory, and any other type gives null.
            localpath = switchAndroidType == 1 ? StoragePaths.rolesChangeImageDir + switchAndroid.substring(start + 1) :
                    (switchAndroidType == 2 ? StoragePaths.rolesChangeVideoDir + switchAndroid.substring(start + 1) : null);

            // Runs whenever the switch path contains a slash, even when the local file turns out
            // to be missing.
            removeAllActivityExceptTopOne();
            if (localpath!=null) {
                if (new File(localpath).exists()){
                    path=true;
                }
            }

            // The role is switched before the transition opens, and this screen finishes right
            // after.
            if (path) {
                ColorfulApplication.switchRole(role,true);
                if (switchAndroidType == 1) {
                    Intent intent = new Intent(this, TransitionImageActivity.class);
                    intent.putExtra("extra_image_path", localpath);
                    startActivityForResult(intent, 3);
                    finish();
                } else {
                    // Type 2 media opens through CommonUtils.openImage with the local path and
                    // request code 3.
                    CommonUtils.openImage(this, localpath, true, true, 3);
                    finish();
                }
                return;
            }
        }
        ColorfulApplication.switchRole(role,true);
        // Used when no local transition file was found: a resource URI for the bundled scene
        // drawable.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.drawable.scene_butiful);
        CommonUtils.openImage(this, uri, true, true, 3);
        finish();
    }

    private void bindInterest(String json) {
        Gson g = new Gson();
        // The JSON must map onto Interest, and getInterestId is unboxed below, so it must be
        // present.
        Interest interest = g.fromJson(json, Interest.class);

        Glide.with(this).load(CommonUtils.getResizedImageUrl(interest.getRecommendPic(), 60, 60)).placeholder(R.drawable.default_me_avatar).centerCrop().transform(new GlideCircleTransform(this)).into(headImage);
        nameText.setText(interest.getInterestName());
        if (!TextUtils.isEmpty(interest.getInterestDesc())) {
            introText.setText(interest.getInterestDesc());
        } else {
            introText.setText("暂无介绍");
        }

        // A role id of 0 means the user has no role in this interest yet.
        if (ColorfulApplication.getRoleIdForInterest(interest.getInterestId().longValue())==0L) {
            actionButton.setText("加入");
            actionButton.setOnClickListener(new InterestInfoClickListener(this,interest));
        } else {
            actionButton.setText("进入世界");
            actionButton.setOnClickListener(new InterestJoinClickListener(this,interest));
        }
    }

    void createRole(final long interestId) {
        // 调用create role
        String nickname= ColorfulApplication.getCurrentRole().getNickname();int sex= ColorfulApplication.getCurrentRole().getSex();String avatar= ColorfulApplication.getCurrentRole().getImgPath();long uid= ColorfulApplication.getCurrentRole().getUid();
        final UserRoleRequest request= new UserRoleRequest(ColorfulApplication.getToken());
        // Each call gets a new request id from CommonUtils.createRequestId.
        request.setRequestId(CommonUtils.createRequestId());
        request.setInterestId(interestId+"");
        request.setNickname(nickname);
        request.setSex(sex);
        request.setImgPath(avatar);
        request.setUid(uid);
        executeRequest(new UserRoleCall(request, new InterestJoinCallback(this,this,false,avatar), new InterestJoinErrorCallback(this,this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("详细资料");

        setContentView(R.layout.activity_scan_interest_info);

        headImage= (ImageView) findViewById(R.id.head_img);
        nameText= (TextView) findViewById(R.id.name);
        introText= (TextView) findViewById(R.id.real_introduce);
        actionButton= (Button) findViewById(R.id.action);

        String data= getIntent().getStringExtra("data");
        // Missing data ends the screen with a toast before any view is filled.
        if (TextUtils.isEmpty(data)) {
            CommonUtils.showToast(this,"数据加载失败");
            finish();
            return;
        }
        bindInterest(data);
    }

}
