/*
 * Pairs a UserRoleRequest with listeners typed for RolesV2CreateResponse, passing all three
 * directly to BaseCall; no other code lives here.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RolesV2CreateResponse;

public class UserRoleCall extends BaseCall<RolesV2CreateResponse> {

    public UserRoleCall(UserRoleRequest request, Response.Listener<RolesV2CreateResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
