/*
 * Hands a SubjectAddimagetextRequest and Volley success and error listeners to BaseExecutor,
 * typing the success listener on SubjectAddimagetextResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectAddimagetextResponse;

public class SubjectAddimagetextExecutor extends BaseExecutor<SubjectAddimagetextResponse> {

	public SubjectAddimagetextExecutor(SubjectAddimagetextRequest request, final Response.Listener<SubjectAddimagetextResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
