package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolesMobileInviteResponse;

public class InviteCall extends BaseCall<RolesMobileInviteResponse> {

    public InviteCall(InviteRequest request, Response.Listener<RolesMobileInviteResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
