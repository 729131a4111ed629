package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.PraiseCancelResponse;

public class PraiseCancelExecutor extends BaseExecutor<PraiseCancelResponse> {

    public PraiseCancelExecutor(PraiseCancelRequest request, z<PraiseCancelResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
