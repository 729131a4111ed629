/*
 * Passes a SubjectGetfollowRequest and its Volley listeners to BaseExecutor, with the success
 * callback typed on SubjectGetfollowResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectGetfollowResponse;

public class SubjectGetfollowExecutor extends BaseExecutor<SubjectGetfollowResponse> {

	public SubjectGetfollowExecutor(SubjectGetfollowRequest request, final Response.Listener<SubjectGetfollowResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
