package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersCreateClubVerifyResponse;

public class UsersCreateClubVerifyCall extends ApiCall<UsersCreateClubVerifyResponse> {

    public UsersCreateClubVerifyCall(UsersCreateClubVerifyRequest request, z<UsersCreateClubVerifyResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
