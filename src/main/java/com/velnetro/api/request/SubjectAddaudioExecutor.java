/*
 * Forwards a SubjectAddaudioRequest and its Volley success and error listeners to BaseExecutor,
 * with the success listener typed on SubjectAddaudioResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectAddaudioResponse;

public class SubjectAddaudioExecutor extends BaseExecutor<SubjectAddaudioResponse> {

	public SubjectAddaudioExecutor(SubjectAddaudioRequest request, final Response.Listener<SubjectAddaudioResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
