package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolePublicResponse;

public class RolePublicRequest extends BaseCall<RolePublicResponse> {

    public RolePublicRequest(RolePublicParams request, z<RolePublicResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
