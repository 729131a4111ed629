package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityPraiseResponse;

public class ActivityPraiseCall extends ApiCall<ActivityPraiseResponse> {

    public ActivityPraiseCall(ActivityPraiseRequest request, z<ActivityPraiseResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
