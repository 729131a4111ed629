/*
 * Pairs a UsersMobileBindRequest with Volley success and error listeners typed to
 * UsersMobileBindResponse, and passes them straight to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UsersMobileBindResponse;

public class UsersMobileBindCall extends ApiCall<UsersMobileBindResponse> {

    public UsersMobileBindCall(UsersMobileBindRequest request, Response.Listener<UsersMobileBindResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
