package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.CollectRemoveResponse;

public class CollectRemoveExecutor extends BaseExecutor<CollectRemoveResponse> {

    public CollectRemoveExecutor(CollectRemoveRequest request, z<CollectRemoveResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
