/*
 * The call for ActivityGetMyActV2Request. It sends that holder through BaseCall and gives the
 * listener the reply parsed as ActivityGetMyActV2Response.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityGetMyActV2Response;

public class ActivityGetMyActV2Api extends ApiCall<ActivityGetMyActV2Response> {

    public ActivityGetMyActV2Api(ActivityGetMyActV2Request request, Response.Listener<ActivityGetMyActV2Response> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
