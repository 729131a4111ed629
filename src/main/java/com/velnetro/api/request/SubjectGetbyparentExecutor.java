/*
 * Hands a SubjectGetbyparentRequest and its Volley listeners to BaseExecutor, with the success
 * listener typed on SubjectGetbyparentResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectGetbyparentResponse;

public class SubjectGetbyparentExecutor extends BaseExecutor<SubjectGetbyparentResponse> {

	public SubjectGetbyparentExecutor(SubjectGetbyparentRequest request, final Response.Listener<SubjectGetbyparentResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
