/*
 * Calls PayTask.pay with the order string and posts the raw result string to activity.handler, so
 * the result is handled on that handler's thread.
 */
package im.velnetro.colorful.activity;

import android.os.Message;

class AlipayRunnable implements Runnable {
    final OrderInfoActivity activity;
    final String payInfo;
    AlipayRunnable(OrderInfoActivity activity,String payInfo){
        this.activity = activity;
        this.payInfo = payInfo;
    }
    public void run() {
        com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);
        // what = 1 must match case 1 in PayResultHandler, which parses obj as the result string.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
