package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsPigeonsCreateResponse;

public class LbsPigeonsCreateCall extends BaseCall<LbsPigeonsCreateResponse> {

    public LbsPigeonsCreateCall(LbsPigeonsCreateRequest request, Response.Listener<LbsPigeonsCreateResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
