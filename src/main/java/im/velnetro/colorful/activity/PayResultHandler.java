/*
 * Receives payment results on the handler's thread and updates OrderInfoActivity. Message 1
 * carries the raw string from AlipayRunnable, which AliPayResult parses into a status. Message 2
 * carries a check result that is shown as a toast. Both first dismiss the progress indicator.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import im.velnetro.colorful.pay.AliPayResult;

class PayResultHandler extends Handler {
    final OrderInfoActivity activity;
    PayResultHandler(OrderInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                activity.dismissProgress();
                AliPayResult aliPayResult = new AliPayResult((String) msg.obj);
                aliPayResult.parseResult();
                String resultStatus = aliPayResult.getResultStatus();
                // Status "9000" reloads the joined activities, "8000" shows a pending toast, and
                // any other status shows a failure toast. TextUtils.equals treats a null status as
                // unequal, so it also leads to the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.loadJoinedActivities();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2:
                activity.dismissProgress();
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
