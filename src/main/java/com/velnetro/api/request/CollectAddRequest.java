package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.CollectAddResponse;

public class CollectAddRequest extends BaseCall<CollectAddResponse> {

    public CollectAddRequest(CollectAddParams request, z<CollectAddResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
