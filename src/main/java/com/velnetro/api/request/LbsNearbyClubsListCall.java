package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsNearbyClubsListResponse;

public class LbsNearbyClubsListCall extends BaseCall<LbsNearbyClubsListResponse> {

    public LbsNearbyClubsListCall(LbsNearbyClubsListRequest request, Response.Listener<LbsNearbyClubsListResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
