/*
 * Signs up a phone number. The phone and password are checked locally, joined, encrypted with
 * AesCipher, and sent with the typed code to the register call. On success the user id is stored,
 * the phone is remembered as the login name, and the phone is added to the history accounts with
 * the encrypted pass phrase. CreateRoleActivity then starts for the first role and this screen
 * closes. VerifyCodeSender owns the send-code button and its count-down, which onDestroy stops;
 * typed phone and password travel to and from the login screen through extras and results.
 */
package im.velnetro.colorful.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velnetro.api.domain.UserVo;
import com.velnetro.api.request.RegisterV2CreateUserCall;
import com.velnetro.api.request.RegisterV2CreateUserRequest;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.activity.LoginActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.HistoryAccount;
import im.velnetro.colorful.db.manager.HistoryAccountManager;
import im.velnetro.colorful.net.Callback;
import im.velnetro.colorful.net.ErrorListener;
import im.velnetro.colorful.util.AesCipher;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.company.juncai.R;

/**
 * Registers with a phone number and a password; the verify code is asked only when one was sent.
 * A new account goes on to CreateRoleActivity for its first role. "Log in" goes back to the login
 * screen with the phone number and password typed here (extras user_name, user_password).
 */
public class NoCodeRegisterActivity extends BaseActivity {
    private EditText phoneEdt;
    private EditText codeEdt;
    private EditText passwordEdt;
    private VerifyCodeSender codeSender;
    /** 1 when started by the login screen, which then waits for result 1. */
    private int fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nocode_register);
        setNavigationTitle(getString(R.string.register));
        // A missing extra reads as 0, meaning this screen was not opened by the login screen.
        fromType = getIntent().getIntExtra("from", 0);

        phoneEdt = (EditText) findViewById(R.id.phoneEdt);
        codeEdt = (EditText) findViewById(R.id.codeEdt);
        passwordEdt = (EditText) findViewById(R.id.passwordEdt);
        Button sendCodeBtn = (Button) findViewById(R.id.sendCodeBtn);
        codeSender = new VerifyCodeSender(this, sendCodeBtn);
        sendCodeBtn.setOnClickListener(this);
        findViewById(R.id.registerBtn).setOnClickListener(this);
        findViewById(R.id.loginTv).setOnClickListener(this);

        // Prefills from the starting extras; fill skips null or empty values.
        fill(getIntent().getStringExtra("user_name"), getIntent().getStringExtra("user_password"));
    }

    private void fill(String phone, String password) {
        if (!TextUtils.isEmpty(phone)) {
            phoneEdt.setText(phone);
            // Puts the cursor at the end of the number.
            phoneEdt.setSelection(phone.length());
        }
        if (!TextUtils.isEmpty(password)) {
            passwordEdt.setText(password);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sendCodeBtn:
                // The sender checks the number itself and shows a toast when it is not 11 digits.
                codeSender.send(phoneEdt.getText().toString());
                break;
            case R.id.registerBtn:
                register();
                break;
            case R.id.loginTv:
                backToLogin();
                break;
        }
    }

    private void register() {
        final String phone = phoneEdt.getText().toString();
        String password = passwordEdt.getText().toString();
        // The phone must be 11 digits and the password at least 6 characters; either failure shows
        // a toast and sends nothing. The code field is not checked, so an empty code still goes to
        // the server.
        if (!VerifyCodeSender.isPhone(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() < 6) {
            Toast.makeText(this, "密码至少6位", Toast.LENGTH_SHORT).show();
            return;
        }
        CommonUtils.hideKeyboard(this);
        final String passPhrase;
        try {
            // The server gets the phone and password joined by a fixed separator and encrypted,
            // never the plain password. If encryption throws, the stack trace is printed and
            // registration stops with no message to the user.
            passPhrase = AesCipher.encrypt(phone + "&VELNETRO&" + password, "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        RegisterV2CreateUserRequest request = new RegisterV2CreateUserRequest(ColorfulApplication.getToken());
        request.setDeviceInfo(CommonUtils.getDeviceInfoByType(1));
        request.setLoginName(phone);
        request.setPassword(passPhrase);
        request.setVerifyCode(codeEdt.getText().toString());
        request.setType(2);
        request.setRegistImei(CommonUtils.getDeviceId());
        executeRequest(new RegisterV2CreateUserCall(request, new Callback<UserVo>(this) {
            @Override
            protected void onSuccess(UserVo userVo) {
                // The id is stored here as a string and passed on as a long to CreateRoleActivity.
                ColorfulApplication.setUserId(String.valueOf(userVo.getId()));
                PrefsUtil.putString("login_username", phone);
                HistoryAccount account = new HistoryAccount();
                account.setPhone(phone);
                // The history account keeps the encrypted pass phrase, the same value that was
                // sent to the server.
                account.setPwd(passPhrase);
                account.setUserImg(userVo.getUserImg());
                HistoryAccountManager.saveHistoryAccount(account);
                startCreateRole(userVo.getId(), phone);
            }
        }, new ErrorListener(this)));
    }

    private void startCreateRole(long uid, String phone) {
        Intent intent = new Intent(this, CreateRoleActivity.class);
        intent.putExtra("extra_uid", uid);
        intent.putExtra("extra_username", phone);
        intent.putExtra("extra_first_role", true);
        // A default world, when one is set, is passed so CreateRoleActivity starts with it already
        // shown.
        if (CommonUtils.hasDefaultInterest(this)) {
            intent.putExtra("extra_interest_id", CommonUtils.getDefaultInterestId(this));
            intent.putExtra("extra_interest_name", CommonUtils.getDefaultInterestName(this));
        }
        // No data: the login screen closes too.
        setResult(RESULT_OK);
        // Finishing after the start means Back from role creation does not return to a form for an
        // account that already exists.
        startActivity(intent);
        finish();
    }

    /**
     * Back to the login screen with what was typed here. Started from it, this screen hands the
     * phone number and password back; otherwise it opens the login screen, which hands them back
     * here when the user comes to register after all.
     */
    private void backToLogin() {
        String phone = phoneEdt.getText().toString();
        String password = passwordEdt.getText().toString();
        if (fromType == 1) {
            if (VerifyCodeSender.isPhone(phone)) {
                // Only an 11-digit number is handed back, together with the password; otherwise no
                // result is set before finishing.
                Intent data = new Intent();
                data.putExtra("user_name", phone);
                data.putExtra("user_password", password);
                setResult(RESULT_OK, data);
            }
            finish();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("from", 1);
            if (VerifyCodeSender.isPhone(phone)) {
                intent.putExtra("user_name", phone);
                intent.putExtra("user_password", password);
            }
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with data refills the form; non-empty values overwrite what was typed,
        // and empty ones leave a field as it is.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            fill(data.getStringExtra("user_name"), data.getStringExtra("user_password"));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer first so no tick touches the button of a destroyed screen.
        codeSender.cancel();
        super.onDestroy();
    }
}
