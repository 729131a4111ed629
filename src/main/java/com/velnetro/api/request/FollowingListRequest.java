package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.FollowersListResponse;

public class FollowingListRequest extends BaseCall<FollowersListResponse> {

    public FollowingListRequest(FollowingListParams request, z<FollowersListResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
