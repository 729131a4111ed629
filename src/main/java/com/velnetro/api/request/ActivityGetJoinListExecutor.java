/*
 * Binds an ActivityGetJoinListRequest to Volley success and error listeners by handing all three
 * to BaseExecutor, so the success listener receives an ActivityGetJoinListResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.ActivityGetJoinListResponse;

public class ActivityGetJoinListExecutor extends BaseExecutor<ActivityGetJoinListResponse> {

	public ActivityGetJoinListExecutor(ActivityGetJoinListRequest request, final Response.Listener<ActivityGetJoinListResponse> listener, final Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
