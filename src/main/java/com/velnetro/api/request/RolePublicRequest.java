/*
 * Binds a RolePublicParams to listeners for RolePublicResponse, forwarding all three to BaseCall
 * without adding state or behaviour.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolePublicResponse;

public class RolePublicRequest extends BaseCall<RolePublicResponse> {

    public RolePublicRequest(RolePublicParams request, Response.Listener<RolePublicResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
