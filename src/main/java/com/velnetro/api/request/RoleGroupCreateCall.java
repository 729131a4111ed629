package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RoleGroupCreateResponse;

public class RoleGroupCreateCall extends BaseCall<RoleGroupCreateResponse> {

	/**
	 * Typed to RoleGroupCreateResponse; the arguments go to BaseCall as given.
	 */
	public RoleGroupCreateCall(
            RoleGroupCreateRequest request,
            z<RoleGroupCreateResponse> listener, y errorListener) {
		super(request, listener, errorListener);
	}
}
