package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ActivityGetMyActV2Response;

public class ActivityGetMyActV2Api extends ApiCall<ActivityGetMyActV2Response> {

    public ActivityGetMyActV2Api(ActivityGetMyActV2Request request, z<ActivityGetMyActV2Response> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
