package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.OrderCreateResponse;

public class PayOrderExecutor extends BaseExecutor<OrderCreateResponse> {

    public PayOrderExecutor(PayOrderRequest request, z<OrderCreateResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
