package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SubjectAddimagetextResponse;

/**
 * Fixes the response type to SubjectAddimagetextResponse, the class SubjectAddimagetextRequest
 * returns from getResponseClazz.
 */
public class SubjectAddimagetextExecutor extends BaseExecutor<SubjectAddimagetextResponse> {

	public SubjectAddimagetextExecutor(SubjectAddimagetextRequest request, final z<SubjectAddimagetextResponse> listener, final y errorListener) {
		super(request, listener, errorListener);
	}

}
