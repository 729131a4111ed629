/*
 * Pairs a RolesNumRequest with listeners for RolesNumResponse and forwards them to BaseCall;
 * nothing else is declared.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolesNumResponse;

public class RolesNumCall extends BaseCall<RolesNumResponse> {

    public RolesNumCall(RolesNumRequest request, Response.Listener<RolesNumResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
