/*
 * The call for the delete endpoint. It sends an ActivityDeleteParams holder through BaseCall and
 * gives the listener an ActivityDeleteResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityDeleteResponse;

public class ActivityDeleteRequest extends ApiCall<ActivityDeleteResponse> {

    public ActivityDeleteRequest(ActivityDeleteParams request, Response.Listener<ActivityDeleteResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
