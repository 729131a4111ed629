package im.velnetro.colorful.request.pay;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;

public class WeChatOrderRequest extends ApiCall<WeChatOrderResponse> {

    public WeChatOrderRequest(WeChatPayOrderParam request, Response.Listener<WeChatOrderResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
