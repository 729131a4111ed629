/*
 * Passes a PraiseCancelRequest and Volley success and error listeners typed for
 * PraiseCancelResponse straight to the BaseCall constructor, adding nothing.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.PraiseCancelResponse;

public class PraiseCancelCall extends BaseCall<PraiseCancelResponse> {

    public PraiseCancelCall(PraiseCancelRequest request,
                            Response.Listener<PraiseCancelResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
