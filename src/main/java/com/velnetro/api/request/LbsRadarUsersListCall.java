package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsRadarUsersListResponse;

public class LbsRadarUsersListCall extends BaseCall<LbsRadarUsersListResponse> {

    public LbsRadarUsersListCall(LbsRadarUsersListRequest request, z<LbsRadarUsersListResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
