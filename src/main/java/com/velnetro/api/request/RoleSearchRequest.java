package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RoleSearchResponse;

public class RoleSearchRequest extends BaseCall<RoleSearchResponse> {

    public RoleSearchRequest(RoleSearchParams request, z<RoleSearchResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
