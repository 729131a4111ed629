package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.CollectCancelResponse;

public class CollectCancelExecutor extends BaseExecutor<CollectCancelResponse> {

    public CollectCancelExecutor(CollectCancelRequest request, z<CollectCancelResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
