/*
 * Hands an LbsRadarUsersListRequest and its listeners to BaseCall; the roles found for the radar
 * arrive parsed as an LbsRadarUsersListResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsRadarUsersListResponse;

public class LbsRadarUsersListCall extends BaseCall<LbsRadarUsersListResponse> {

    public LbsRadarUsersListCall(LbsRadarUsersListRequest request, Response.Listener<LbsRadarUsersListResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
