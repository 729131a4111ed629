/*
 * Pairs a GetPickedPigeonsRequest with its listeners for BaseCall; the nearby pigeons come back
 * parsed as an LbsNearbyPigeonsListResponse, the class the request names.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsNearbyPigeonsListResponse;

public class GetPickedPigeonsCmpReq extends BaseCall<LbsNearbyPigeonsListResponse> {

    public GetPickedPigeonsCmpReq(GetPickedPigeonsRequest request, Response.Listener<LbsNearbyPigeonsListResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
