/*
 * Connects a SubjectGetbytypeRequest to Volley listeners and passes them to BaseExecutor, whose
 * success callback is typed on SubjectGetbytypeResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectGetbytypeResponse;

public class SubjectGetbytypeExecutor extends BaseExecutor<SubjectGetbytypeResponse> {

	public SubjectGetbytypeExecutor(SubjectGetbytypeRequest request, final Response.Listener<SubjectGetbytypeResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
