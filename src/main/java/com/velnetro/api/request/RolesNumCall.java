package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolesNumResponse;

public class RolesNumCall extends BaseCall<RolesNumResponse> {

    public RolesNumCall(RolesNumRequest request, Response.Listener<RolesNumResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
