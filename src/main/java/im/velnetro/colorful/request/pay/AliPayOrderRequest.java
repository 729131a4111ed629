package im.velnetro.colorful.request.pay;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;

public class AliPayOrderRequest extends ApiCall<AliPayOrderResponse> {

    public AliPayOrderRequest(AliPayOrderParam request, z<AliPayOrderResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
