package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolesV2CreateResponse;

public class UserRoleCall extends BaseCall<RolesV2CreateResponse> {

    public UserRoleCall(UserRoleRequest request, Response.Listener<RolesV2CreateResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
