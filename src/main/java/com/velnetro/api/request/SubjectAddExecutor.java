/*
 * Wraps a SubjectAddRequest with Volley listeners typed on SubjectAddResponse and forwards all
 * three to the BaseExecutor constructor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectAddResponse;

public class SubjectAddExecutor extends BaseExecutor<SubjectAddResponse> {

	public SubjectAddExecutor(SubjectAddRequest request, final Response.Listener<SubjectAddResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}
}
