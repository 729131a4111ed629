/*
 * Validates the phone and sends the code request through the owning activity's executeRequest. On
 * success it disables the button and counts down on it for 60 seconds, one tick a second.
 * Afterwards it restores the text taken at construction and enables the button again. The screen
 * must call cancel when it is destroyed.
 */
package im.velnetro.colorful.activity.register;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.velnetro.api.request.RegisterV2SendCodeCall;
import com.velnetro.api.request.RegisterV2SendCodeRequest;
import com.velnetro.api.response.RegisterV2SendCodeResponse;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.net.NetworkErrorListener;

/**
 * The "get code" button of the register and forgotten-password screens: asks the server to send
 * a verify code to the phone (registerV2/send_code), then waits a minute before it may ask again.
 */
public class VerifyCodeSender {
    private final BaseActivity activity;
    private final Button button;
    private final String label;
    /**
     * Null until the first successful send; each later success replaces it.
     */
    private CountDownTimer timer;

    public VerifyCodeSender(BaseActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
        // Captured once so onFinish can put the original text back after the count-down has
        // overwritten it.
        this.label = button.getText().toString();
    }

    public void send(String phone) {
        if (!isPhone(phone)) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        RegisterV2SendCodeRequest request = new RegisterV2SendCodeRequest("");
        request.setLoginName(phone);
        // The button stays enabled until the server answers with success; a failed answer shows
        // its message only when there is one.
        activity.executeRequest(new RegisterV2SendCodeCall(request,
                new ApiResponseListener<RegisterV2SendCodeResponse>(activity) {
                    @Override
                    public void onResponse(RegisterV2SendCodeResponse response) {
                        super.onResponse(response);
                        if (response.isSuccess()) {
                            Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
                            startCountDown();
                        } else if (!TextUtils.isEmpty(response.getMsg())) {
                            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new NetworkErrorListener(activity)));
    }

    private void startCountDown() {
        button.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down: 45500 ms left shows 45.
                button.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                button.setText(label);
                button.setEnabled(true);
            }
        }.start();
    }

    /** Stops the count-down when the screen goes away. */
    public void cancel() {
        if (timer != null) {
            // Cancelling neither restores the label nor enables the button, since onFinish is not
            // called.
            timer.cancel();
        }
    }

    /** An 11-digit phone number, as the login screen takes it. */
    public static boolean isPhone(String phone) {
        return phone != null && phone.length() == 11 && TextUtils.isDigitsOnly(phone);
    }
}
