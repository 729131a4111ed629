/*
 * Hands a RegisterV2CreateWeibouserRequest and Volley success and error listeners typed for
 * RegisterV2CreateWeibouserResponse, the class that request names, to the BaseCall constructor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RegisterV2CreateWeibouserResponse;

public class RegisterV2CreateWeibouserCall extends BaseCall<RegisterV2CreateWeibouserResponse> {

	public RegisterV2CreateWeibouserCall(
            RegisterV2CreateWeibouserRequest request,
            Response.Listener<RegisterV2CreateWeibouserResponse> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}
}
