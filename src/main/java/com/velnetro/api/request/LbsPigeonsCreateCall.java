package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsPigeonsCreateResponse;

public class LbsPigeonsCreateCall extends BaseCall<LbsPigeonsCreateResponse> {

    public LbsPigeonsCreateCall(LbsPigeonsCreateRequest request, z<LbsPigeonsCreateResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
