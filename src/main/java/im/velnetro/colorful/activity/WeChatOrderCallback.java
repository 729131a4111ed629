/*
 * Handles the order-creation reply for the WeChatPayRequest path. A successful reply must carry
 * ret1, ret, timestamp and sign, and if any is empty the server error string is shown. Otherwise
 * retId goes into extraInfo and a new WeChatPayRequest is stored on the activity. The activity is
 * then registered with ChatSessionManager, and WeChatPayRunnable is posted 200 ms later to send
 * the request.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.text.TextUtils;

import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.login.WeChatPayRequest;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.request.pay.WeChatOrderResponse;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

class WeChatOrderCallback extends ApiResponseListener<WeChatOrderResponse> {
    final OrderInfoActivity activity;

    WeChatOrderCallback(OrderInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(WeChatOrderResponse response) {
        super.onResponse(response);
        // Unlike AliPayOrderCallback, a null or unsuccessful reply shows nothing here.
        if (response != null && response.isSuccess()) {
            if (TextUtils.isEmpty(response.getRet1())
                    || TextUtils.isEmpty(response.getRet())
                    || TextUtils.isEmpty(response.getTimestamp())
                    || TextUtils.isEmpty(response.getSign())) {
                CommonUtils.showToast(activity,
                        activity.getString(R.string.server_error));
            } else {
                activity.extraInfo = response.getRetId();
                // payHelper must be set before the runnable runs, because WeChatPayRunnable calls
                // sendRequest on it.
                activity.payHelper = new WeChatPayRequest();
                ChatSessionManager.register(activity);
                activity.handler.postDelayed(new WeChatPayRunnable(this,response), 200);
            }
        }
    }
}
