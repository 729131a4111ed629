package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersContactsUploadResponse;

public class UsersContactsUploadCall extends ApiCall<UsersContactsUploadResponse> {

    public UsersContactsUploadCall(UsersContactsUploadRequest request, Response.Listener<UsersContactsUploadResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
