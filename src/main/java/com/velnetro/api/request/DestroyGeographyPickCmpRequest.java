package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsNearbyUsersDestroyResponse;

public class DestroyGeographyPickCmpRequest extends BaseCall<LbsNearbyUsersDestroyResponse> {

    public DestroyGeographyPickCmpRequest(DestroyGeographyPickRequest request, z<LbsNearbyUsersDestroyResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
