/*
 * Pairs an LbsNearbyClubsListRequest with its listeners for BaseCall; the nearby clubs arrive
 * parsed as the LbsNearbyClubsListResponse named by the request's getResponseClazz.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsNearbyClubsListResponse;

public class LbsNearbyClubsListCall extends BaseCall<LbsNearbyClubsListResponse> {

    public LbsNearbyClubsListCall(LbsNearbyClubsListRequest request, Response.Listener<LbsNearbyClubsListResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
