/*
 * Pairs a UsersAccountsGetRequest with Volley success and error listeners typed to
 * UsersAccountsGetResponse, and passes them straight to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersAccountsGetResponse;

public class UsersAccountsGetCall extends ApiCall<UsersAccountsGetResponse> {

    public UsersAccountsGetCall(UsersAccountsGetRequest request, Response.Listener<UsersAccountsGetResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
