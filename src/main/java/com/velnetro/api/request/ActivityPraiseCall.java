/*
 * Pairs an ActivityPraiseRequest with the listener for ActivityPraiseResponse and with an error
 * listener, then passes them to ApiCall unchanged.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityPraiseResponse;

public class ActivityPraiseCall extends ApiCall<ActivityPraiseResponse> {

    public ActivityPraiseCall(ActivityPraiseRequest request, Response.Listener<ActivityPraiseResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
