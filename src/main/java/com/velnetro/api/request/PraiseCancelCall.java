package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.PraiseCancelResponse;

public class PraiseCancelCall extends BaseCall<PraiseCancelResponse> {

    /**
     * Typed to PraiseCancelResponse; the request and listeners are handed to BaseCall unchanged.
     */
    public PraiseCancelCall(PraiseCancelRequest request,
                            z<PraiseCancelResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
