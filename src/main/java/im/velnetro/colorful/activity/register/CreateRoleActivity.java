/*
 * Collects a nickname, sex, avatar path and world for a new role, then makes two calls in a row.
 * The create call returns all the user's roles, and only after it succeeds is the server told to
 * use the chosen one. Then the app switches role locally and opens MainActivity. The world comes
 * either from the starting extras or from ChooseInterestActivity's result; it is kept in
 * interestId and interestName and shown by showInterest. imgPath stays empty unless a third-party
 * profile brings an avatar, and the same value is sent with the role and saved once the switch
 * succeeds.
 */
package im.velnetro.colorful.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.MobileChatSessionVo;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.UserRoleCall;
import com.velnetro.api.request.UserRoleRequest;
import com.velnetro.api.request.UsersUseRolesUpdateCall;
import com.velnetro.api.request.UsersUseRolesUpdateRequest;
import com.velnetro.api.response.RolesV2CreateResponse;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.login.WeixinUser;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.net.Callback;
import im.velnetro.colorful.net.ErrorListener;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.List;

/**
 * Creates a role of the user in a world (rolesV2/create): nickname, sex and the world, chosen on
 * ChooseInterestActivity unless the extras name one. The server then uses the new role and
 * MainActivity opens. A profile from a third-party sign-in (extra weibo_user) fills in nickname,
 * sex and avatar.
 */
public class CreateRoleActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches before it takes the chosen world.
     */
    private static final int REQUEST_CHOOSE_INTEREST = 1;

    private EditText nicknameEdt;
    private RadioGroup sexGroup;
    private TextView interestTv;

    private long uid;
    private String username;
    private boolean firstRole;
    /**
     * 0 means no world is chosen yet, and createRole refuses to send until it is set.
     */
    private long interestId;
    private String interestName;
    /**
     * Empty rather than null, so the emptiness checks and setImgPath always get a string; it is
     * only ever filled from the profile's avatarLarge.
     */
    private String imgPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_role);
        setNavigationTitle(getString(R.string.create_role));

        Intent intent = getIntent();
        uid = intent.getLongExtra("extra_uid", 0);
        // A missing extra also reads as 0, so both cases fall back to the uid of the signed-in
        // user.
        if (uid == 0) {
            uid = ColorfulApplication.getUid();
        }
        username = intent.getStringExtra("extra_username");
        firstRole = intent.getBooleanExtra("extra_first_role", false);
        interestId = intent.getLongExtra("extra_interest_id", 0);
        interestName = intent.getStringExtra("extra_interest_name");

        nicknameEdt = (EditText) findViewById(R.id.nicknameEdt);
        sexGroup = (RadioGroup) findViewById(R.id.sexGroup);
        interestTv = (TextView) findViewById(R.id.interestTv);
        ImageView avatarImg = (ImageView) findViewById(R.id.avatarImg);
        interestTv.setOnClickListener(this);
        findViewById(R.id.createBtn).setOnClickListener(this);

        WeixinUser user = (WeixinUser) intent.getSerializableExtra("weibo_user");
        if (user != null) {
            nicknameEdt.setText(user.name);
            // Only "f" selects female; any other gender value, null included, selects male.
            sexGroup.check("f".equals(user.gender) ? R.id.femaleRb : R.id.maleRb);
            if (!TextUtils.isEmpty(user.avatarLarge)) {
                imgPath = user.avatarLarge;
            }
        }
        // With an avatar URL the image is loaded cropped to a circle, with the default avatar
        // showing while it loads; otherwise the default is set straight away.
        if (!TextUtils.isEmpty(imgPath)) {
            Glide.with(this).load(imgPath).placeholder(R.drawable.default_me_avatar)
                    .transform(new GlideCircleTransform(this)).into(avatarImg);
        } else {
            avatarImg.setImageResource(R.drawable.default_me_avatar);
        }
        showInterest();
    }

    private void showInterest() {
        // The name is shown only once an id is set, so a name extra without an id still shows the
        // prompt.
        interestTv.setText(interestId != 0 ? interestName : getString(R.string.choose_interest));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.interestTv: {
                Intent intent = new Intent(this, ChooseInterestActivity.class);
                // The uid, username and first-role flag are passed on unchanged to the chooser.
                intent.putExtra("extra_uid", uid);
                intent.putExtra("extra_username", username);
                intent.putExtra("extra_first_role", firstRole);
                startActivityForResult(intent, REQUEST_CHOOSE_INTEREST);
                break;
            }
            case R.id.createBtn:
                createRole();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or one that returns no data, leaves the current world as it was.
        if (requestCode == REQUEST_CHOOSE_INTEREST && resultCode == RESULT_OK && data != null) {
            // If the result lacks the id it reads as 0, and createRole will ask for a world again.
            interestId = data.getLongExtra("extra_interest_id", 0);
            interestName = data.getStringExtra("extra_interest_name");
            showInterest();
        }
    }

    private void createRole() {
        // Trimmed, so a nickname of only spaces counts as empty.
        String nickname = nicknameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (interestId == 0) {
            Toast.makeText(this, "请选择世界", Toast.LENGTH_SHORT).show();
            return;
        }
        CommonUtils.hideKeyboard(this);
        UserRoleRequest request = new UserRoleRequest(ColorfulApplication.getToken());
        request.setRequestId(CommonUtils.createRequestId());
        request.setDeviceId(CommonUtils.getDeviceId());
        request.setInterestId(String.valueOf(interestId));
        request.setNickname(nickname);
        // The female button maps to 2, and anything else, including no choice at all, maps to 1.
        request.setSex(sexGroup.getCheckedRadioButtonId() == R.id.femaleRb ? 2 : 1);
        request.setImgPath(imgPath);
        request.setUid(uid);
        executeRequest(new UserRoleCall(request, new ApiResponseListener<RolesV2CreateResponse>(this) {
            @Override
            public void onResponse(RolesV2CreateResponse response) {
                super.onResponse(response);
                // A success with no role list does nothing, and a failure shows the server's
                // message only when there is one.
                if (response.isSuccess() && response.getRolesList() != null) {
                    onRoleCreated(response.getRolesList());
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    Toast.makeText(CreateRoleActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new NetworkErrorListener(this)));
    }

    /** The roles of the user, the new one among them: the server is told to use the new one. */
    private void onRoleCreated(List<UserRole> roles) {
        ColorfulApplication.setUserRoles(roles);
        // The last role in the list is the default. The loop then replaces it with the last role
        // whose world id equals the chosen one: roles for worlds 5, 9, 5 with interestId 9 pick
        // the second. A null world id is skipped before the comparison unboxes it.
        UserRole created = roles.get(roles.size() - 1);
        for (UserRole role : roles) {
            if (role.getInterestId() != null && role.getInterestId() == interestId) {
                created = role;
            }
        }
        // A final copy so the callback below can switch to exactly this role.
        final UserRole role = created;
        UsersUseRolesUpdateRequest request = new UsersUseRolesUpdateRequest(ColorfulApplication.getToken());
        request.setRid(role.getId());
        request.setDeviceInfo(CommonUtils.getDeviceInfo());
        executeRequest(new UsersUseRolesUpdateCall(request, new Callback<MobileChatSessionVo>(this) {
            @Override
            protected void onSuccess(MobileChatSessionVo session) {
                // The role becomes current only now, after the server has accepted it, and
                // first_login is set to false.
                ColorfulApplication.switchRole(role, true);
                PrefsUtil.putBoolean("first_login", false);
                if (!TextUtils.isEmpty(imgPath)) {
                    PrefsUtil.putString("avatar_url", imgPath);
                }
                // RESULT_OK tells a caller waiting on this screen that a role was made.
                // FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the back stack and
                // drops the screens above it.
                setResult(RESULT_OK);
                Intent intent = new Intent(CreateRoleActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, new ErrorListener(this)));
    }
}
