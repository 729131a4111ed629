package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolePublicResponse;

public class RolePublicRequest extends BaseCall<RolePublicResponse> {

    public RolePublicRequest(RolePublicParams request, Response.Listener<RolePublicResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
