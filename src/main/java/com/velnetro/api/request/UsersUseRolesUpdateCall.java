/*
 * Pairs a UsersUseRolesUpdateRequest with Volley success and error listeners typed to
 * UsersUseRolesUpdateResponse, and passes them straight to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersUseRolesUpdateResponse;

public class UsersUseRolesUpdateCall extends ApiCall<UsersUseRolesUpdateResponse> {

    public UsersUseRolesUpdateCall(UsersUseRolesUpdateRequest request, Response.Listener<UsersUseRolesUpdateResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
