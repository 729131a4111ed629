/*
 * Handles the order-creation reply on the Alipay path. A successful reply with a non-empty ret
 * stores retId in activity.extraInfo and hands ret to checkOrderAsync. Any other reply, including
 * null, shows the server error string.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.text.TextUtils;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.request.pay.AliPayOrderResponse;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

class AliPayOrderCallback extends ApiResponseListener<AliPayOrderResponse> {
    final OrderInfoActivity activity;
    AliPayOrderCallback(OrderInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(AliPayOrderResponse response) {
        super.onResponse(response);
        // A success flag alone is not enough, because an empty ret also takes the error branch.
        if (response != null && response.isSuccess()
                && !TextUtils.isEmpty(response.getRet())) {
            activity.extraInfo = response.getRetId();
            activity.checkOrderAsync(response.getRet());
        } else {
            CommonUtils.showToast(activity,
                    activity.getString(R.string.server_error));
        }
    }
}
