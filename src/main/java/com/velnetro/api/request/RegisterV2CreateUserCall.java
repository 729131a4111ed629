/*
 * Hands a RegisterV2CreateUserRequest and Volley success and error listeners typed for
 * RegisterV2CreateUserResponse, the class that request names, to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

public class RegisterV2CreateUserCall extends BaseCall<RegisterV2CreateUserResponse> {

	public RegisterV2CreateUserCall(
            RegisterV2CreateUserRequest request,
            Response.Listener<RegisterV2CreateUserResponse> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}
}
