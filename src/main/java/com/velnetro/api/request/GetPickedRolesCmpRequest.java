/*
 * Hands a GetPickedRolesRequest and both listeners to BaseCall; the nearby roles come back parsed
 * as an LbsNearbyUsersListResponse, the class the request names.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsNearbyUsersListResponse;

public class GetPickedRolesCmpRequest extends BaseCall<LbsNearbyUsersListResponse> {

    public GetPickedRolesCmpRequest(GetPickedRolesRequest request, Response.Listener<LbsNearbyUsersListResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
