package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectGetbyparentResponse;

/**
 * Fixes the response type to SubjectGetbyparentResponse, the class SubjectGetbyparentRequest
 * returns from getResponseClazz.
 */
public class SubjectGetbyparentExecutor extends BaseExecutor<SubjectGetbyparentResponse> {

	public SubjectGetbyparentExecutor(SubjectGetbyparentRequest request, final z<SubjectGetbyparentResponse> listener, final y errorListener) {
		super(request, listener, errorListener);
	}

}
