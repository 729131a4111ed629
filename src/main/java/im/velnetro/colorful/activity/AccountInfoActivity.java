/*
 * Shows the logged-in account and handles phone binding. onCreate fills in the account name and
 * the bound number from stored preferences, wires three buttons to onClick, and requests the
 * remaining role count, whose answer goes to RolesNumCallback. onClick routes by view id: the
 * roles button opens RoleManageActivity, the send-code button asks the server to send a code to
 * the typed number, and the bind button submits the number, code and password. Each request
 * carries the session token and reports network errors through NetworkErrorListener; the callbacks
 * receive this activity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.api.request.RolesNumCall;
import com.velnetro.api.request.RolesNumRequest;
import com.velnetro.api.request.UsersBindmobileSendCall;
import com.velnetro.api.request.UsersBindmobileSendRequest;
import com.velnetro.api.request.UsersMobileBindCall;
import com.velnetro.api.request.UsersMobileBindRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.company.juncai.R;

/**
 * The account: its name, how many more roles it may create, the role manager, and binding a phone
 * with a code sent to it.
 */
public class AccountInfoActivity extends BaseActivity2 {
    /**
     * Package-visible, unlike the other views, so other classes in the package can write the
     * remaining role count into it.
     */
    TextView residueRoleNumText;
    private TextView mobileText;
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        setNavigationTitle("账号信息");
        ((TextView) findViewById(R.id.account_name)).setText(PrefsUtil.getString("login_username", ""));
        residueRoleNumText = (TextView) findViewById(R.id.account_role_num);
        mobileText = (TextView) findViewById(R.id.account_mobile);
        mobileEdit = (EditText) findViewById(R.id.account_mobile_edt);
        codeEdit = (EditText) findViewById(R.id.account_code_edt);
        passwordEdit = (EditText) findViewById(R.id.account_password_edt);
        findViewById(R.id.account_roles).setOnClickListener(this);
        findViewById(R.id.account_send_code).setOnClickListener(this);
        findViewById(R.id.account_bind).setOnClickListener(this);
        showBoundMobile();

        executeRequest(new RolesNumCall(new RolesNumRequest(ColorfulApplication.getToken()),
                new RolesNumCallback(this, this), new NetworkErrorListener(this)), false);
    }

    /**
     * Non-private and final, so callbacks in the package can call it again; it reads "bind_mobile"
     * on each call, so it reflects a later update, and an empty value shows 未绑定 instead of a
     * blank.
     */
    final void showBoundMobile() {
        String mobile = PrefsUtil.getString("bind_mobile", "");
        mobileText.setText(TextUtils.isEmpty(mobile) ? "未绑定" : mobile);
    }

    @Override
    public void onClick(View v) {
        // Read before the switch because both the send-code and bind branches use it; it is
        // trimmed, so a number of only spaces counts as empty.
        String mobile = mobileEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.account_roles:
                startActivity(new Intent(this, RoleManageActivity.class));
                break;
            case R.id.account_send_code:
                if (TextUtils.isEmpty(mobile)) {
                    CommonUtils.showToast(this, "请输入手机号");
                    break;
                }
                UsersBindmobileSendRequest sendRequest = new UsersBindmobileSendRequest(ColorfulApplication.getToken());
                sendRequest.setMobile(mobile);
                executeRequest(new UsersBindmobileSendCall(sendRequest, new BindMobileSendCallback(this, this),
                        new NetworkErrorListener(this)));
                break;
            case R.id.account_bind:
                String code = codeEdit.getText().toString().trim();
                // Unlike the number and code, the password is not trimmed, so leading or trailing
                // spaces are sent as typed.
                String password = passwordEdit.getText().toString();
                // All three fields are required; if any is empty, a toast is shown and nothing is
                // sent.
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                    CommonUtils.showToast(this, "请填写手机号、验证码和密码");
                    break;
                }
                UsersMobileBindRequest bindRequest = new UsersMobileBindRequest(ColorfulApplication.getToken());
                bindRequest.setLoginName(mobile);
                bindRequest.setVerifyCode(code);
                bindRequest.setPassWord(password);
                executeRequest(new UsersMobileBindCall(bindRequest, new MobileBindCallback(this, this, mobile),
                        new NetworkErrorListener(this)));
                break;
            default:
                // Any other clicked view falls through to the base class's handling.
                super.onClick(v);
        }
    }
}
