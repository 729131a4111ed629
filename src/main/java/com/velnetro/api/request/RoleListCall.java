package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolesValidateCreateResponse;

public class RoleListCall extends BaseCall<RolesValidateCreateResponse> {

    public RoleListCall(RoleListRequest request, Response.Listener<RolesValidateCreateResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
