/*
 * Hands a RoleGroupCreateRequest and Volley listeners typed for RoleGroupCreateResponse, the class
 * that request names, unchanged to the BaseCall constructor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RoleGroupCreateResponse;

public class RoleGroupCreateCall extends BaseCall<RoleGroupCreateResponse> {

	public RoleGroupCreateCall(
            RoleGroupCreateRequest request,
            Response.Listener<RoleGroupCreateResponse> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}
}
