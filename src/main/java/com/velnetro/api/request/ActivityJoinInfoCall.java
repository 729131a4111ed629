/*
 * Binds an ActivityInfoRequest to a Volley listener for the parsed ActivityGetJoinInfoResponse and
 * to an error listener. The constructor forwards all three to ApiCall and adds nothing.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityGetJoinInfoResponse;

public class ActivityJoinInfoCall extends ApiCall<ActivityGetJoinInfoResponse> {

    public ActivityJoinInfoCall(ActivityInfoRequest request, Response.Listener<ActivityGetJoinInfoResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
