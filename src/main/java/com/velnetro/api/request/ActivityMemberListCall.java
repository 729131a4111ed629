/*
 * Pairs an ActivityMemberListRequest with its success and error listeners. The constructor type
 * accepts no other request, and ApiCall receives all three arguments unchanged.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityMemberListResponse;

public class ActivityMemberListCall extends ApiCall<ActivityMemberListResponse> {

    public ActivityMemberListCall(ActivityMemberListRequest request, Response.Listener<ActivityMemberListResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
