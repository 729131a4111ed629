/*
 * Pairs an ActivityGetListRequest with Volley success and error listeners typed to
 * ActivityGetListResponse, and hands all three unchanged to the ApiCall constructor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityGetListResponse;

public class ActivityGetListCall extends ApiCall<ActivityGetListResponse> {

    public ActivityGetListCall(ActivityGetListRequest request, Response.Listener<ActivityGetListResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
