/*
 * Ties ActivityCreateRequest to ActivityCreateResponse so the listener gets the parsed create
 * reply already typed; sending is left to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityCreateResponse;

public class ActivityCreateCall extends ApiCall<ActivityCreateResponse> {

    public ActivityCreateCall(ActivityCreateRequest request, Response.Listener<ActivityCreateResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
