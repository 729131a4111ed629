/*
 * Hands a SubjectGetfriendsRequest and Volley success and error listeners to BaseExecutor, with
 * the success listener typed on SubjectGetfriendsResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectGetfriendsResponse;

public class SubjectGetfriendsExecutor extends BaseExecutor<SubjectGetfriendsResponse> {

	public SubjectGetfriendsExecutor(SubjectGetfriendsRequest request, final Response.Listener<SubjectGetfriendsResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
