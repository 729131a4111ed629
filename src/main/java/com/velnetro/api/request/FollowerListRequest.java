/*
 * Ties a FollowerListParams, or its subclass FollowingListParams, to the listeners for a
 * FollowersListResponse or an error; the constructor only hands all three to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.FollowersListResponse;

public class FollowerListRequest extends BaseCall<FollowersListResponse> {

    public FollowerListRequest(FollowerListParams request, Response.Listener<FollowersListResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
