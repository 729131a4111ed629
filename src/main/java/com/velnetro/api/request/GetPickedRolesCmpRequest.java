package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsNearbyUsersListResponse;

public class GetPickedRolesCmpRequest extends BaseCall<LbsNearbyUsersListResponse> {

    public GetPickedRolesCmpRequest(GetPickedRolesRequest request, Response.Listener<LbsNearbyUsersListResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
