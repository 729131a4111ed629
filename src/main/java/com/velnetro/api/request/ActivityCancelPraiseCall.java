package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityCancelPraiseResponse;

public class ActivityCancelPraiseCall extends ApiCall<ActivityCancelPraiseResponse> {

    public ActivityCancelPraiseCall(ActivityCancelPraiseRequest request, z<ActivityCancelPraiseResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
