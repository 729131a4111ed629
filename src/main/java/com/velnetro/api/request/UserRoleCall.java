package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolesV2CreateResponse;

public class UserRoleCall extends BaseCall<RolesV2CreateResponse> {

    public UserRoleCall(UserRoleRequest request, z<RolesV2CreateResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
