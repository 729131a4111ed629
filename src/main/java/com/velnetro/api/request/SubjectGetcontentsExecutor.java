/*
 * Hands a SubjectGetcontentsRequest and Volley listeners to BaseExecutor, with the success
 * listener typed on SubjectGetcontentsResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectGetcontentsResponse;

public class SubjectGetcontentsExecutor extends BaseExecutor<SubjectGetcontentsResponse> {

	public SubjectGetcontentsExecutor(SubjectGetcontentsRequest request, final Response.Listener<SubjectGetcontentsResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
