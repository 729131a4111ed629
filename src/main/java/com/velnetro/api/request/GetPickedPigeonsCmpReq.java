package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsNearbyPigeonsListResponse;

public class GetPickedPigeonsCmpReq extends BaseCall<LbsNearbyPigeonsListResponse> {

    public GetPickedPigeonsCmpReq(GetPickedPigeonsRequest request, z<LbsNearbyPigeonsListResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
