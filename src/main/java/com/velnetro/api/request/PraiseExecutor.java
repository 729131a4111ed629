package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.PraiseResponse;

public class PraiseExecutor extends BaseExecutor<PraiseResponse> {

    public PraiseExecutor(PraiseRequest request, z<PraiseResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
