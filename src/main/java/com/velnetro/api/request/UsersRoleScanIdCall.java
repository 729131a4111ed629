package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersRoleScanIdResponse;

public class UsersRoleScanIdCall extends ApiCall<UsersRoleScanIdResponse> {

    public UsersRoleScanIdCall(UsersRoleScanIdRequest request, Response.Listener<UsersRoleScanIdResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
