package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.FriendshipsCreateResponse;

public class FriendshipsCreateCall extends BaseCall<FriendshipsCreateResponse> {

    public FriendshipsCreateCall(FriendshipsCreateRequest request, z<FriendshipsCreateResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
