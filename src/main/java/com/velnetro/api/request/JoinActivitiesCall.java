/*
 * Hands a JoinActivitiesRequest and both listeners to ApiCall, matching its ApiRequest base; the
 * answer comes back parsed as an ActivityPaySuccessResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityPaySuccessResponse;

public class JoinActivitiesCall extends ApiCall<ActivityPaySuccessResponse> {

    public JoinActivitiesCall(JoinActivitiesRequest request, Response.Listener<ActivityPaySuccessResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
