/*
 * Binds an ActivityGetJoinInfoRequest to Volley success and error listeners typed for
 * ActivityGetJoinInfoResponse, and hands all three unchanged to the BaseCall constructor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ActivityGetJoinInfoResponse;

public class ActivityGetJoinInfoCall extends BaseCall<ActivityGetJoinInfoResponse> {

    public ActivityGetJoinInfoCall(ActivityGetJoinInfoRequest request,
                                   Response.Listener<ActivityGetJoinInfoResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
