package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersRoleScanIdResponse;

public class UsersRoleScanIdCall extends ApiCall<UsersRoleScanIdResponse> {

    public UsersRoleScanIdCall(UsersRoleScanIdRequest request, z<UsersRoleScanIdResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
