/*
 * Pairs a FollowingListParams with its listeners for BaseCall; the answer type is
 * FollowersListResponse because FollowingListParams inherits that response class.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.FollowersListResponse;

public class FollowingListRequest extends BaseCall<FollowersListResponse> {

    public FollowingListRequest(FollowingListParams request, Response.Listener<FollowersListResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
