/*
 * Pairs a PayOrderRequest with listeners for OrderCreateResponse by handing all three to
 * BaseExecutor; it holds no state or logic itself.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.OrderCreateResponse;

public class PayOrderExecutor extends BaseExecutor<OrderCreateResponse> {

    public PayOrderExecutor(PayOrderRequest request, Response.Listener<OrderCreateResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
