package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsNearbyClubsListResponse;

public class LbsNearbyClubsListCall extends BaseCall<LbsNearbyClubsListResponse> {

    public LbsNearbyClubsListCall(LbsNearbyClubsListRequest request, z<LbsNearbyClubsListResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
