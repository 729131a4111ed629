package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.PraiseCancelResponse;

public class PraiseCancelExecutor extends BaseExecutor<PraiseCancelResponse> {

    public PraiseCancelExecutor(PraiseCancelRequest request, Response.Listener<PraiseCancelResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
