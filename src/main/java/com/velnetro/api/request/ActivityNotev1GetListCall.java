/*
 * Ties an ActivityNotev1GetListRequest to the listener that receives ActivityNotev1GetListResponse
 * and to an error listener. Everything else is inherited from ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityNotev1GetListResponse;

public class ActivityNotev1GetListCall extends ApiCall<ActivityNotev1GetListResponse> {

    public ActivityNotev1GetListCall(ActivityNotev1GetListRequest request, Response.Listener<ActivityNotev1GetListResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
