/*
 * Pairs a SilenceAddRequest with Volley listeners typed on SilenceAddResponse and passes all three
 * unchanged to the BaseExecutor constructor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.SilenceAddResponse;

public class SilenceAddExecutor extends BaseExecutor<SilenceAddResponse> {

	public SilenceAddExecutor(SilenceAddRequest request, final Response.Listener<SilenceAddResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}
}
