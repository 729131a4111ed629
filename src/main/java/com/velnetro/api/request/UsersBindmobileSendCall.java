package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersBindmobileSendResponse;

public class UsersBindmobileSendCall extends ApiCall<UsersBindmobileSendResponse> {

    public UsersBindmobileSendCall(UsersBindmobileSendRequest request, z<UsersBindmobileSendResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
