/*
 * Pairs a UsersBindmobileSendRequest with Volley success and error listeners typed to
 * UsersBindmobileSendResponse, and passes them straight to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersBindmobileSendResponse;

public class UsersBindmobileSendCall extends ApiCall<UsersBindmobileSendResponse> {

    public UsersBindmobileSendCall(UsersBindmobileSendRequest request, Response.Listener<UsersBindmobileSendResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
