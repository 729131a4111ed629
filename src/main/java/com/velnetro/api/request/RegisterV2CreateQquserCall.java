/*
 * Hands a RegisterV2CreateQquserRequest and Volley success and error listeners typed for
 * RegisterV2CreateQquserResponse to the BaseCall constructor, adding no behaviour of its own.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RegisterV2CreateQquserResponse;

public class RegisterV2CreateQquserCall extends BaseCall<RegisterV2CreateQquserResponse> {

	public RegisterV2CreateQquserCall(
            RegisterV2CreateQquserRequest request,
            Response.Listener<RegisterV2CreateQquserResponse> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}
}
