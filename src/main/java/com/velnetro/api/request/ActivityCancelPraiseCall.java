/*
 * Binds ActivityCancelPraiseRequest to ActivityCancelPraiseResponse. BaseCall parses the reply
 * into the holder's response class, and this type parameter means the listener receives it already
 * typed.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityCancelPraiseResponse;

public class ActivityCancelPraiseCall extends ApiCall<ActivityCancelPraiseResponse> {

    public ActivityCancelPraiseCall(ActivityCancelPraiseRequest request, Response.Listener<ActivityCancelPraiseResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
