/*
 * An ApiCall that sends an AliPayOrderParam and delivers the parsed AliPayOrderResponse, or the
 * error, to the listeners given.
 */
package im.velnetro.colorful.request.pay;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;

public class AliPayOrderRequest extends ApiCall<AliPayOrderResponse> {

    public AliPayOrderRequest(AliPayOrderParam request, Response.Listener<AliPayOrderResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
