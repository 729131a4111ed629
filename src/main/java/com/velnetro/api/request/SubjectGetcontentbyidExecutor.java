/*
 * Forwards a SubjectGetcontentbyidRequest and its Volley success and error listeners to
 * BaseExecutor, typing the success path on SubjectGetcontentbyidResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectGetcontentbyidResponse;

public class SubjectGetcontentbyidExecutor extends BaseExecutor<SubjectGetcontentbyidResponse> {

	public SubjectGetcontentbyidExecutor(SubjectGetcontentbyidRequest request, final Response.Listener<SubjectGetcontentbyidResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
