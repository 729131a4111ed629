/*
 * Pairs a DestroyGeographyPickRequest with listeners typed for LbsNearbyUsersDestroyResponse,
 * extending BaseCall and passing the request and both listeners unchanged to its constructor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsNearbyUsersDestroyResponse;

public class DestroyGeographyPickCmpRequest extends BaseCall<LbsNearbyUsersDestroyResponse> {

    public DestroyGeographyPickCmpRequest(DestroyGeographyPickRequest request, Response.Listener<LbsNearbyUsersDestroyResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
