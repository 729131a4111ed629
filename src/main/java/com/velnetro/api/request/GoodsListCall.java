package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.GoodsListResponse;

public class GoodsListCall extends ApiCall<GoodsListResponse> {

    public GoodsListCall(GoodsListRequest request, z<GoodsListResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
