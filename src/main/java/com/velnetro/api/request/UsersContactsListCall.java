package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersContactsListResponse;

public class UsersContactsListCall extends ApiCall<UsersContactsListResponse> {

    public UsersContactsListCall(UsersContactsListRequest request, Response.Listener<UsersContactsListResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
