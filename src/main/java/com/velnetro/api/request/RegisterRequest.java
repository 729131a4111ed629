/*
 * Pairs a RegisterParams with Volley listeners typed for RegisterV2CreateWxuserResponse, the class
 * RegisterParams reports, and passes all three to BaseCall unchanged.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RegisterV2CreateWxuserResponse;

public class RegisterRequest extends BaseCall<RegisterV2CreateWxuserResponse>{

	public RegisterRequest(RegisterParams reqParams, Response.Listener<RegisterV2CreateWxuserResponse> listener, Response.ErrorListener errorListener) {
		super(reqParams, listener, errorListener);

	}

}
