/*
 * Resets a forgotten password. The send button hands the phone number to VerifyCodeSender; submit
 * checks the phone, the code and the password length, then sends the phone, the code and an
 * AES-encrypted form of the phone and password. On success the phone number goes back with
 * RESULT_OK and the screen closes. codeSender is cancelled in onDestroy.
 */
package im.velnetro.colorful.activity.forgetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velnetro.api.request.PasswordForgetUpdateCall;
import com.velnetro.api.request.PasswordForgetUpdateRequest;
import com.velnetro.api.response.PasswordForgetUpdateResponse;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.activity.register.VerifyCodeSender;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.AesCipher;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * Sets a new password for a phone number with the verify code sent to it
 * (password_forget/update). The phone number goes back to the login screen as extra_username.
 */
public class ForgetPasswordActivity extends BaseActivity {
    private EditText phoneEdt;
    private EditText codeEdt;
    private EditText passwordEdt;
    private VerifyCodeSender codeSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setNavigationTitle(getString(R.string.forget_password));

        phoneEdt = (EditText) findViewById(R.id.phoneEdt);
        codeEdt = (EditText) findViewById(R.id.codeEdt);
        passwordEdt = (EditText) findViewById(R.id.passwordEdt);
        Button sendCodeBtn = (Button) findViewById(R.id.sendCodeBtn);
        // The sender holds the send button and must be cancelled when the screen is destroyed.
        codeSender = new VerifyCodeSender(this, sendCodeBtn);
        sendCodeBtn.setOnClickListener(this);
        findViewById(R.id.submitBtn).setOnClickListener(this);

        // A phone number passed in by the caller is filled in, with the cursor placed at its end.
        String username = getIntent().getStringExtra("extra_username");
        if (!TextUtils.isEmpty(username)) {
            phoneEdt.setText(username);
            phoneEdt.setSelection(username.length());
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs before the ids handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sendCodeBtn:
                codeSender.send(phoneEdt.getText().toString());
                break;
            case R.id.submitBtn:
                updatePassword();
                break;
        }
    }

    private void updatePassword() {
        // phone is final because the response listener below puts it into the result.
        final String phone = phoneEdt.getText().toString();
        String code = codeEdt.getText().toString();
        String password = passwordEdt.getText().toString();
        // The checks run in order and stop at the first failure with a toast: phone format, then a
        // non-empty code, then a password of at least 6 characters (5 fails, 6 passes).
        if (!VerifyCodeSender.isPhone(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The length is taken as typed, without trimming, so spaces count.
        if (password.length() < 6) {
            Toast.makeText(this, "密码至少6位", Toast.LENGTH_SHORT).show();
            return;
        }
        CommonUtils.hideKeyboard(this);
        PasswordForgetUpdateRequest request = new PasswordForgetUpdateRequest("");
        request.setMobile(phone);
        request.setVerifyCode(code);
        try {
            // The phone, a fixed separator and the password are joined before encryption; if
            // encryption throws, nothing is sent and no message is shown.
            request.setPassword(AesCipher.encrypt(phone + "&VELNETRO&" + password, "YOUR_AES_KEY_16B"));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        executeRequest(new PasswordForgetUpdateCall(request,
                new ApiResponseListener<PasswordForgetUpdateResponse>(this) {
                    @Override
                    public void onResponse(PasswordForgetUpdateResponse response) {
                        super.onResponse(response);
                        // On success a toast shows, the phone goes back as extra_username with
                        // RESULT_OK, and the screen closes. On failure the server's message is
                        // shown only when it is not empty.
                        if (response.isSuccess()) {
                            Toast.makeText(ForgetPasswordActivity.this, "密码已重置，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent data = new Intent();
                            data.putExtra("extra_username", phone);
                            setResult(RESULT_OK, data);
                            finish();
                        } else if (!TextUtils.isEmpty(response.getMsg())) {
                            Toast.makeText(ForgetPasswordActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new NetworkErrorListener(this)));
    }

    @Override
    protected void onDestroy() {
        // The code sender is cancelled before the activity itself is torn down.
        codeSender.cancel();
        super.onDestroy();
    }
}
