package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.FollowersListResponse;

public class FollowerListRequest extends BaseCall<FollowersListResponse> {

    public FollowerListRequest(FollowerListParams request, z<FollowersListResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
