package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolesMobileInviteResponse;

public class InviteCall extends BaseCall<RolesMobileInviteResponse> {

    public InviteCall(InviteRequest request, z<RolesMobileInviteResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
