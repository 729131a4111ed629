/*
 * An ApiCall that sends a WeChatPayOrderParam and delivers the parsed WeChatOrderResponse, or the
 * error, to the listeners given.
 */
package im.velnetro.colorful.request.pay;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;

public class WeChatOrderRequest extends ApiCall<WeChatOrderResponse> {

    public WeChatOrderRequest(WeChatPayOrderParam request, Response.Listener<WeChatOrderResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
