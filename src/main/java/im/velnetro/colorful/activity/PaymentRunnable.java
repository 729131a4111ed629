/*
 * PayTask.pay blocks until Alipay answers, so it runs here on a background thread. The result
 * string travels back to the UI as a Message through activity.handler, whose handleMessage parses
 * it.
 */
package im.velnetro.colorful.activity;

import android.os.Message;

/**
 * Pays the order with Alipay on a background thread and posts Alipay's answer (what 1) to the
 * screen's handler.
 */
class PaymentRunnable implements Runnable {
    final ConfirmationPayActivity activity;
    final String orderInfo;

    PaymentRunnable(ConfirmationPayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        String result = new com.alipay.sdk.app.PayTask(activity).pay(orderInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
