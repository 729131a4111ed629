package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SilenceGetResponse;

/**
 * Fixes the response type to SilenceGetResponse, the class SilenceGetRequest returns from
 * getResponseClazz.
 */
public class SilenceGetExecutor extends BaseExecutor<SilenceGetResponse> {

	public SilenceGetExecutor(SilenceGetRequest request, final z<SilenceGetResponse> listener, final y errorListener) {
		super(request, listener, errorListener);
	}

}
