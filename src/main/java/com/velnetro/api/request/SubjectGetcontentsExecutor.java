package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectGetcontentsResponse;

/**
 * Fixes the response type to SubjectGetcontentsResponse, the class SubjectGetcontentsRequest
 * returns from getResponseClazz.
 */
public class SubjectGetcontentsExecutor extends BaseExecutor<SubjectGetcontentsResponse> {

	public SubjectGetcontentsExecutor(SubjectGetcontentsRequest request, final z<SubjectGetcontentsResponse> listener, final y errorListener) {
		super(request, listener, errorListener);
	}

}
