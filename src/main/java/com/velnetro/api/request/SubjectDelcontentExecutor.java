/*
 * Forwards a SubjectDelcontentRequest and Volley success and error listeners to BaseExecutor,
 * typing the success path on SubjectDelcontentResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectDelcontentResponse;

public class SubjectDelcontentExecutor extends BaseExecutor<SubjectDelcontentResponse> {

	public SubjectDelcontentExecutor(SubjectDelcontentRequest request, final Response.Listener<SubjectDelcontentResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
