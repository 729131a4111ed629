package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersAccountsGetResponse;

public class UsersAccountsGetCall extends ApiCall<UsersAccountsGetResponse> {

    public UsersAccountsGetCall(UsersAccountsGetRequest request, z<UsersAccountsGetResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
