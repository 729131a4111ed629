package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.PraiseGetListResponse;

public class PraiseGetListCall extends BaseCall<PraiseGetListResponse> {

    /**
     * Typed to PraiseGetListResponse; the request and listeners pass straight to BaseCall.
     */
    public PraiseGetListCall(PraiseGetListRequest request,
                             z<PraiseGetListResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
