/*
 * Pairs a UsersContactsListRequest with Volley success and error listeners typed to
 * UsersContactsListResponse, and passes them straight to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersContactsListResponse;

public class UsersContactsListCall extends ApiCall<UsersContactsListResponse> {

    public UsersContactsListCall(UsersContactsListRequest request, Response.Listener<UsersContactsListResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
