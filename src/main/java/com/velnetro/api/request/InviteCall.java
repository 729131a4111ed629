/*
 * Hands an InviteRequest and its listeners to BaseCall; the answer to the phone invitation is
 * parsed as the RolesMobileInviteResponse that the request names.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolesMobileInviteResponse;

public class InviteCall extends BaseCall<RolesMobileInviteResponse> {

    public InviteCall(InviteRequest request, Response.Listener<RolesMobileInviteResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
