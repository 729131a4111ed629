package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityPaySuccessResponse;

public class JoinActivitiesCall extends ApiCall<ActivityPaySuccessResponse> {

    public JoinActivitiesCall(JoinActivitiesRequest request, z<ActivityPaySuccessResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
