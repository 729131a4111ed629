/*
 * Pairs a UsersContactsUploadRequest with Volley success and error listeners typed to
 * UsersContactsUploadResponse, and passes them straight to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersContactsUploadResponse;

public class UsersContactsUploadCall extends ApiCall<UsersContactsUploadResponse> {

    public UsersContactsUploadCall(UsersContactsUploadRequest request, Response.Listener<UsersContactsUploadResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
