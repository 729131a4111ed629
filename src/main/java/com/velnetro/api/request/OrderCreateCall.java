/*
 * Hands an OrderCreateRequest and Volley success and error listeners typed for
 * OrderCreateResponse, unchanged, to the BaseCall constructor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.OrderCreateResponse;

public class OrderCreateCall extends BaseCall<OrderCreateResponse> {

    public OrderCreateCall(OrderCreateRequest request,
                           Response.Listener<OrderCreateResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
