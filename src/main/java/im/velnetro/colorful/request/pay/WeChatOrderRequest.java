package im.velnetro.colorful.request.pay;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;

public class WeChatOrderRequest extends ApiCall<WeChatOrderResponse> {

    public WeChatOrderRequest(WeChatPayOrderParam request, z<WeChatOrderResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
