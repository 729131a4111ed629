package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersUseRolesUpdateResponse;

public class UsersUseRolesUpdateCall extends ApiCall<UsersUseRolesUpdateResponse> {

    public UsersUseRolesUpdateCall(UsersUseRolesUpdateRequest request, z<UsersUseRolesUpdateResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
