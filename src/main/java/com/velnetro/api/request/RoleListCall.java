package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolesValidateCreateResponse;

public class RoleListCall extends BaseCall<RolesValidateCreateResponse> {

    public RoleListCall(RoleListRequest request, z<RolesValidateCreateResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
