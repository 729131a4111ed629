package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.InterestListResponse;

public class InterestListCall extends BaseCall<InterestListResponse> {

    public InterestListCall(InterestListRequest request, z<InterestListResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
