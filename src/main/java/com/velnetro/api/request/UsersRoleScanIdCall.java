/*
 * Pairs a UsersRoleScanIdRequest with Volley success and error listeners typed to
 * UsersRoleScanIdResponse, and passes them straight to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersRoleScanIdResponse;

public class UsersRoleScanIdCall extends ApiCall<UsersRoleScanIdResponse> {

    public UsersRoleScanIdCall(UsersRoleScanIdRequest request, Response.Listener<UsersRoleScanIdResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
