package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ClubNameSearchResponse;

public class ClubNameSearchCall extends BaseCall<ClubNameSearchResponse> {

    public ClubNameSearchCall(ClubNameSearchRequest request, Response.Listener<ClubNameSearchResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
