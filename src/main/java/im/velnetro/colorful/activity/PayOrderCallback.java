/*
 * Handles the order-create response for ConfirmationPayActivity. A successful response that
 * carries order info starts the payment thread behind a progress indicator; anything else shows
 * the server-error toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.text.TextUtils;

import com.velnetro.api.response.OrderCreateResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/** The created order: its order string goes to Alipay. */
class PayOrderCallback extends ApiResponseListener<OrderCreateResponse> {
    final ConfirmationPayActivity activity;

    PayOrderCallback(ConfirmationPayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(OrderCreateResponse response) {
        // The base listener handles the response first, before this class looks at the result.
        super.onResponse(response);
        // A success with a null or empty order string counts as failure and shows the error toast.
        if (response.isSuccess() && !TextUtils.isEmpty(response.getOrderInfo())) {
            activity.showProgress();
            activity.startPaymentThread(response.getOrderInfo());
        } else {
            CommonUtils.showToast(activity, activity.getString(R.string.server_error));
        }
    }
}
