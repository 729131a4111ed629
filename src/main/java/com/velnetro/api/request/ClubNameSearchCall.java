package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ClubNameSearchResponse;

public class ClubNameSearchCall extends BaseCall<ClubNameSearchResponse> {

    public ClubNameSearchCall(ClubNameSearchRequest request, z<ClubNameSearchResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
