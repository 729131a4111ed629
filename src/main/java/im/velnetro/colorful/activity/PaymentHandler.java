/*
 * Receives the raw Alipay result string that PaymentRunnable posts, parses it with AliPayResult
 * and reacts to its status code.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import im.velnetro.colorful.pay.AliPayResult;
import im.velnetro.colorful.util.CommonUtils;

/**
 * Alipay's answer for a pass: 9000 paid (the main screen opens), 8000 still being confirmed,
 * anything else not paid.
 */
class PaymentHandler extends Handler {
    final ConfirmationPayActivity activity;

    PaymentHandler(ConfirmationPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only messages with what 1, the code PaymentRunnable sends, are handled; all others are
        // ignored.
        if (msg.what != 1) {
            return;
        }
        // The progress indicator that PayOrderCallback showed is hidden before any outcome is
        // reported.
        activity.dismissProgress();
        AliPayResult result = new AliPayResult((String) msg.obj);
        result.parseResult();
        if (TextUtils.equals(result.getResultStatus(), "9000")) {
            CommonUtils.showToast(activity, "支付成功");
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finishing removes the pay screen from the back stack, so Back from the main screen
            // does not reopen it.
            activity.finish();
        } else if (TextUtils.equals(result.getResultStatus(), "8000")) {
            CommonUtils.showToast(activity, "支付结果确认中");
        } else {
            CommonUtils.showToast(activity, "支付失败");
        }
    }
}
