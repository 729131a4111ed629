package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolesNumResponse;

public class RolesNumCall extends BaseCall<RolesNumResponse> {

    public RolesNumCall(RolesNumRequest request, z<RolesNumResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
