/*
 * Pairs a RoleListRequest with listeners typed for RolesValidateCreateResponse and passes them
 * unchanged to BaseCall; no other members exist.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolesValidateCreateResponse;

public class RoleListCall extends BaseCall<RolesValidateCreateResponse> {

    public RoleListCall(RoleListRequest request, Response.Listener<RolesValidateCreateResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
