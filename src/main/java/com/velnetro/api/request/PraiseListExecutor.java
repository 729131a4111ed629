package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.PraiseGetListResponse;

public class PraiseListExecutor extends BaseExecutor<PraiseGetListResponse> {

    public PraiseListExecutor(PraiseListRequest request, z<PraiseGetListResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
