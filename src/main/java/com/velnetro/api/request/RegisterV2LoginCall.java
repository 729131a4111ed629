/*
 * Pairs a RegisterV2LoginRequest with Volley listeners typed for RegisterV2LoginResponse, the
 * class that request returns from getResponseClazz, and passes all three to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RegisterV2LoginResponse;

public class RegisterV2LoginCall extends BaseCall<RegisterV2LoginResponse> {

	public RegisterV2LoginCall(RegisterV2LoginRequest request,
                               Response.Listener<RegisterV2LoginResponse> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}
}
