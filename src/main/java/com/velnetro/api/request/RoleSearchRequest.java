/*
 * Couples a RoleSearchParams with listeners typed for RoleSearchResponse; the constructor hands
 * everything to BaseCall and is the class's only member.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RoleSearchResponse;

public class RoleSearchRequest extends BaseCall<RoleSearchResponse> {

    public RoleSearchRequest(RoleSearchParams request, Response.Listener<RoleSearchResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
