/*
 * Wraps a PasswordForgetUpdateRequest with Volley listeners for PasswordForgetUpdateResponse, the
 * class that request names in getResponseClazz, and passes all three to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.PasswordForgetUpdateResponse;

public class PasswordForgetUpdateCall extends BaseCall<PasswordForgetUpdateResponse> {

	public PasswordForgetUpdateCall(
			PasswordForgetUpdateRequest request,
			Response.Listener<PasswordForgetUpdateResponse> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}
}
