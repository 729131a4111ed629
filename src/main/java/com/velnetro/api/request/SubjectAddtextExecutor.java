/*
 * Passes a SubjectAddtextRequest and its Volley listeners to BaseExecutor, with the success
 * listener typed on SubjectAddtextResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectAddtextResponse;

public class SubjectAddtextExecutor extends BaseExecutor<SubjectAddtextResponse> {

	public SubjectAddtextExecutor(SubjectAddtextRequest request, final Response.Listener<SubjectAddtextResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
