/*
 * Hands a SilenceDeleteRequest and its Volley success and error listeners to BaseExecutor, with
 * the success path typed on SilenceDeleteResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SilenceDeleteResponse;

public class SilenceDeleteExecutor extends BaseExecutor<SilenceDeleteResponse> {

	public SilenceDeleteExecutor(SilenceDeleteRequest request, final Response.Listener<SilenceDeleteResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
