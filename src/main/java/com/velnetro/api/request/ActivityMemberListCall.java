package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityMemberListResponse;

public class ActivityMemberListCall extends ApiCall<ActivityMemberListResponse> {

    public ActivityMemberListCall(ActivityMemberListRequest request, z<ActivityMemberListResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
