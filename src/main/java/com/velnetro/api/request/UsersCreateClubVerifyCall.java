/*
 * Pairs a UsersCreateClubVerifyRequest with Volley success and error listeners typed to
 * UsersCreateClubVerifyResponse, and passes them straight to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersCreateClubVerifyResponse;

public class UsersCreateClubVerifyCall extends ApiCall<UsersCreateClubVerifyResponse> {

    public UsersCreateClubVerifyCall(UsersCreateClubVerifyRequest request, Response.Listener<UsersCreateClubVerifyResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
