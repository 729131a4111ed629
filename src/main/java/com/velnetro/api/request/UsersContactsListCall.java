package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersContactsListResponse;

public class UsersContactsListCall extends ApiCall<UsersContactsListResponse> {

    public UsersContactsListCall(UsersContactsListRequest request, z<UsersContactsListResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
