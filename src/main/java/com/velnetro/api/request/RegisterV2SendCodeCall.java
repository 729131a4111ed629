/*
 * Hands a RegisterV2SendCodeRequest and Volley success and error listeners typed for
 * RegisterV2SendCodeResponse, the class that request names, to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RegisterV2SendCodeResponse;

public class RegisterV2SendCodeCall extends BaseCall<RegisterV2SendCodeResponse> {

	public RegisterV2SendCodeCall(
            RegisterV2SendCodeRequest request,
            Response.Listener<RegisterV2SendCodeResponse> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}
}
