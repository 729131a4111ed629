/*
 * Connects a SilenceGetRequest to Volley listeners and passes them to BaseExecutor, whose success
 * callback is typed on SilenceGetResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SilenceGetResponse;

public class SilenceGetExecutor extends BaseExecutor<SilenceGetResponse> {

	public SilenceGetExecutor(SilenceGetRequest request, final Response.Listener<SilenceGetResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
