package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.InterestListResponse;

public class InterestListCall extends BaseCall<InterestListResponse> {

    public InterestListCall(InterestListRequest request, Response.Listener<InterestListResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
