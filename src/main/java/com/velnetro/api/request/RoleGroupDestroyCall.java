/*
 * Hands a RoleGroupDestroyRequest and Volley success and error listeners typed for
 * RoleGroupDestroyResponse to BaseCall, adding no behaviour of its own.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RoleGroupDestroyResponse;

public class RoleGroupDestroyCall extends BaseCall<RoleGroupDestroyResponse> {

	public RoleGroupDestroyCall(
            RoleGroupDestroyRequest request,
            Response.Listener<RoleGroupDestroyResponse> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}
}
